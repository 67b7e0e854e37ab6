/*
 * Dagger factory for PlayPresenter: get builds a new presenter on every call and runs the held
 * MembersInjector on it before returning it; create only wraps the constructor.
 */
package com.ralvoria.sayhi.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PlayPresenter_Factory implements Factory<PlayPresenter> {
    private final MembersInjector<PlayPresenter> provider;

    public PlayPresenter_Factory(MembersInjector<PlayPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public PlayPresenter get() {
        return MembersInjectors.injectMembers(provider, new PlayPresenter());
    }

    public static Factory<PlayPresenter> create(MembersInjector<PlayPresenter> provider) {
        return new PlayPresenter_Factory(provider);
    }
}
