/*
 * Dagger module that hands the PlainView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.PlainContract.PlainView;

import dagger.Module;

@Module
public class PlainModule extends ViewModule<PlainView> {
    public PlainModule(PlainView view) {
        super(view);
    }
}
