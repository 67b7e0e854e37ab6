/*
 * Dagger module that hands the RecordView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.RecordContract.RecordView;

import dagger.Module;

@Module
public class RecordModule extends ViewModule<RecordView> {
    public RecordModule(RecordView view) {
        super(view);
    }
}
