/*
 * Dagger module whose constructor passes a BareView straight to the ViewModule superclass.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BareContract.BareView;

import dagger.Module;

@Module
public class BareModule extends ViewModule<BareView> {
    public BareModule(BareView view) {
        super(view);
    }
}
