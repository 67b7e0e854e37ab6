/*
 * Dagger subcomponent, created with a UserInfoModule instance, whose inject call fills
 * ModifyAccountActivity2's fields under ActivityScope and AppComponent bindings.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.UserInfoModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.mine.ModifyAccountActivity2;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = UserInfoModule.class)
public interface ModifyAccountActivity2Subcomponent {
    void inject(ModifyAccountActivity2 instance);
}
