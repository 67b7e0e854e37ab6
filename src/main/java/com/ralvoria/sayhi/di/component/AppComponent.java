package com.ralvoria.sayhi.di.component;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.di.module.ContextModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The application component that App.getAppComponent builds once. It hands out the ApiService to
 * code outside the graph and is the parent of every ActivityComponent.
 */
@Singleton
@Component(modules = ContextModule.class)
public interface AppComponent {
    ApiService getApiService();

    SayhiApiService getSayhiApiService();
}
