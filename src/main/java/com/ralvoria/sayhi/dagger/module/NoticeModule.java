/*
 * Dagger module that hands the NoticeView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.NoticeContract.NoticeView;

import dagger.Module;

@Module
public class NoticeModule extends ViewModule<NoticeView> {
    public NoticeModule(NoticeView view) {
        super(view);
    }
}
