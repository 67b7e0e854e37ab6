/*
 * Dagger module that wraps a BgMusicView by handing it to the ViewModule base constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BgMusicContract.BgMusicView;

import dagger.Module;

@Module
public class BgMusicModule extends ViewModule<BgMusicView> {
    public BgMusicModule(BgMusicView view) {
        super(view);
    }
}
