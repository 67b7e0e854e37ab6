package com.ralvoria.sayhi.di.module;

import android.content.Context;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api.ApiServiceImpl;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.module.AppModule;
import com.ralvoria.sayhi.di.scope.ApplicationContext;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Application-wide bindings of the component that App.getAppComponent builds: the context, the
 * network client (made as AppModule makes it) and the ApiService over it.
 */
@Module
public class ContextModule {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    @ApplicationContext
    public Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    public SayhiApiService provideSayhiApiService() {
        return new AppModule(context).provideApi();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(ApiServiceImpl apiService) {
        return apiService;
    }
}
