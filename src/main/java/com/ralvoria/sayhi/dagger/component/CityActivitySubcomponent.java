/*
 * Dagger subcomponent that injects CityActivity using bindings from CityModule and the Singleton
 * AppComponent, caching ActivityScope objects per instance.
 */
package com.ralvoria.sayhi.dagger.component;

import com.ralvoria.sayhi.dagger.module.CityModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;
import com.ralvoria.sayhi.ui.view.activity.mine.CityActivity;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(modules = CityModule.class)
public interface CityActivitySubcomponent {
    void inject(CityActivity instance);
}
