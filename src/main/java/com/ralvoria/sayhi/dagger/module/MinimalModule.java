/*
 * Dagger module that hands the MinimalView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.MinimalContract.MinimalView;

import dagger.Module;

@Module
public class MinimalModule extends ViewModule<MinimalView> {
    public MinimalModule(MinimalView view) {
        super(view);
    }
}
