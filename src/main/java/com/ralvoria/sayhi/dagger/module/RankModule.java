/*
 * Dagger module whose constructor passes a RankView straight to the ViewModule superclass.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.RankContract.RankView;

import dagger.Module;

@Module
public class RankModule extends ViewModule<RankView> {
    public RankModule(RankView view) {
        super(view);
    }
}
