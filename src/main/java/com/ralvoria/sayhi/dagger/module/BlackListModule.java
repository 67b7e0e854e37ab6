/*
 * Dagger module that takes a BlackListView and forwards it unchanged to the ViewModule superclass
 * constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BlackListContract.BlackListView;

import dagger.Module;

@Module
public class BlackListModule extends ViewModule<BlackListView> {
    public BlackListModule(BlackListView view) {
        super(view);
    }
}
