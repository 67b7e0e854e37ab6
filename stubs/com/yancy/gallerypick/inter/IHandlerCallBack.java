// Stand-in for the photo picker library's result callback (not served here): hears how a pick went,
// with the picked files' paths on success.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}
