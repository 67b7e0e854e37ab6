/*
 * Dagger module that takes a SimpleContract.SimpleView and forwards it unchanged to the ViewModule
 * superclass constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.SimpleContract;

import dagger.Module;

@Module
public class SimpleModule extends ViewModule<SimpleContract.SimpleView> {
    public SimpleModule(SimpleContract.SimpleView view) {
        super(view);
    }
}
