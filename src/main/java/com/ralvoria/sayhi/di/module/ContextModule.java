package com.ralvoria.sayhi.di.module;

import android.content.Context;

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
}
