// Stand-in for the photo picker library's settings (not served here): the callback that hears the
// pick's result.
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;

public class GalleryConfig {

    private final IHandlerCallBack iHandlerCallBack;

    public GalleryConfig(IHandlerCallBack iHandlerCallBack) {
        this.iHandlerCallBack = iHandlerCallBack;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }
}
