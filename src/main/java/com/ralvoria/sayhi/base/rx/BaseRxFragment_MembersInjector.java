/*
 * Member injector for BaseRxFragment that sets its presenter field from a provider. The instance
 * path rejects a null fragment, and the static helper assigns without a check.
 */
package com.ralvoria.sayhi.base.rx;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRxFragment_MembersInjector<T extends MvpPresenter,C> implements MembersInjector<BaseRxFragment<T,C>> {
    private Provider<T> provider;

    public BaseRxFragment_MembersInjector(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(BaseRxFragment<T, C> instance) {
        injectFragment(instance);
    }
    public void injectFragment(BaseRxFragment<T, C> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection pulls a new value from the provider, so the fragment gets whatever
            // scope the provider gives.
            instance.presenter = this.provider.get();
        }
    }

    public static <T extends MvpPresenter, C> void injectPresenter(BaseRxFragment<T, C> instance, Provider<T> provider) {
        instance.presenter = provider.get();
    }
}
