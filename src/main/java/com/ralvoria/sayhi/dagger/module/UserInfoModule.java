/*
 * Dagger module that takes a UserInfoContract.UserInfoView and forwards it unchanged to the
 * ViewModule superclass constructor.
 */
package com.ralvoria.sayhi.dagger.module;

import com.ralvoria.sayhi.dagger.base.ViewModule;
import com.ralvoria.sayhi.dagger.mvp.contract.UserInfoContract;

import dagger.Module;

@Module
public class UserInfoModule extends ViewModule<UserInfoContract.UserInfoView> {
    public UserInfoModule(UserInfoContract.UserInfoView view) {
        super(view);
    }
}
