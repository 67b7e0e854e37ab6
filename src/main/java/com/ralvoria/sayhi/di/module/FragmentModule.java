package com.ralvoria.sayhi.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ralvoria.sayhi.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Hands a fragment, and the activity it is attached to, to the presenters it injects.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Fragment provideFragment() {
        return fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}
