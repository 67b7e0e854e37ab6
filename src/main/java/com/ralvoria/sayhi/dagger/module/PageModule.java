/*
 * Dagger module whose constructor passes a PageView straight to the ViewModule superclass.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.PageContract.PageView;

import dagger.Module;

@Module
public class PageModule extends ViewModule<PageView> {
    public PageModule(PageView view) {
        super(view);
    }
}
