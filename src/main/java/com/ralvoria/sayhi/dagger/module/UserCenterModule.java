/*
 * Dagger module that takes a UserCenterView and forwards it unchanged to the ViewModule superclass
 * constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.UserCenterContract.UserCenterView;

import dagger.Module;

@Module
public class UserCenterModule extends ViewModule<UserCenterView> {
    public UserCenterModule(UserCenterView view) {
        super(view);
    }
}
