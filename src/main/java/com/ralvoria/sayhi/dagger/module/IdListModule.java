/*
 * Dagger module that hands the IdListView from ListContract to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ListContract.IdListView;

import dagger.Module;

@Module
public class IdListModule extends ViewModule<IdListView> {
    public IdListModule(IdListView view) {
        super(view);
    }
}
