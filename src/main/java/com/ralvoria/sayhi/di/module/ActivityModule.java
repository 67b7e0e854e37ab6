package com.ralvoria.sayhi.di.module;

import android.app.Activity;

import com.ralvoria.sayhi.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen that builds an ActivityComponent to the presenters it injects.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return activity;
    }
}
