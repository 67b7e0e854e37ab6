/*
 * Dagger module that wraps a MusicView by handing it to the ViewModule base constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.MusicContract.MusicView;

import dagger.Module;

@Module
public class MusicModule extends ViewModule<MusicView> {
    public MusicModule(MusicView view) {
        super(view);
    }
}
