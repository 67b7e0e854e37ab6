/*
 * Dagger module that hands the StatusView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.StatusContract.StatusView;

import dagger.Module;

@Module
public class StatusModule extends ViewModule<StatusView> {
    public StatusModule(StatusView view) {
        super(view);
    }
}
