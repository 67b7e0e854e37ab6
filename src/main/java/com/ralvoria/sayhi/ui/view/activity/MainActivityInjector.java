/*
 * Gives a MainActivity its ChatRoomPresenter for Dagger: create wraps a provider, and each
 * injection writes the provider's current result into the activity's presenter field.
 */
package com.ralvoria.sayhi.ui.view.activity;

import com.ralvoria.sayhi.contract.presenter.ChatRoomPresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class MainActivityInjector implements MembersInjector {

    private final javax.inject.Provider<ChatRoomPresenter> provider;


    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any object that is not a MainActivity.
        injectActivity((MainActivity) instance);
    }

    public MainActivityInjector(Provider<ChatRoomPresenter> presenterProvider) {
        assert presenterProvider != null;
        provider = presenterProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<ChatRoomPresenter> presenterProvider) {
        return new MainActivityInjector(presenterProvider);
    }

    public void injectActivity(MainActivity mainActivity) {
        // A null activity is rejected before the provider is asked for anything.
        if (mainActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            mainActivity.presenter = this.provider.get();
        }
    }
}
