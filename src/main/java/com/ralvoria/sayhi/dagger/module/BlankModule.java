/*
 * Dagger module that supplies a BlankView to the ViewModule base class through its constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BlankContract.BlankView;

import dagger.Module;

@Module
public class BlankModule extends ViewModule<BlankView> {
    public BlankModule(BlankView view) {
        super(view);
    }
}
