/*
 * Dagger module that hands the RemarkView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract.RemarkView;

import dagger.Module;

@Module
public class RemarkModule extends ViewModule<RemarkView> {
    public RemarkModule(RemarkView view) {
        super(view);
    }
}
