package com.ralvoria.sayhi.di.component;

import com.ralvoria.sayhi.di.module.ActivityModule;
import com.ralvoria.sayhi.di.scope.ActivityScope;

import dagger.Component;

/**
 * Injects the presenters of the Rx screens, with the screen from ActivityModule and the services
 * of AppComponent.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
}
