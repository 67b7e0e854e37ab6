/*
 * ActivityScope subcomponent whose inject call supplies SearchOnLineMusicActivity with bindings
 * from RemarkModule and the parent graph's Singleton-scoped objects.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.RemarkModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.SearchOnLineMusicActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = RemarkModule.class)
public interface SearchOnLineMusicActivitySubcomponent {
    void inject(SearchOnLineMusicActivity instance);
}
