/*
 * Dagger module that hands the ActionView given at construction to the ViewModule base class.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ActionContract.ActionView;

import dagger.Module;

@Module
public class ActionModule extends ViewModule<ActionView> {
    public ActionModule(ActionView view) {
        super(view);
    }
}
