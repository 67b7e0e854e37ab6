/*
 * Dagger members injector that sets MvpFragment's presenter field from a provider, through the
 * MembersInjector interface or the static helper.
 */
package com.ralvoria.sayhi.dagger.mvp.base;

import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragmentMembersInjector<Presenter extends BasePresenter>
        implements MembersInjector<MvpFragment<Presenter>> {
    private Provider<Presenter> presenterProvider;

    public MvpFragmentMembersInjector(Provider<Presenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(MvpFragment<Presenter> instance) {
        // Only this entry point checks for a null instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the provider again, so the provider's scope decides whether fragments
        // share a presenter.
        instance.presenter = presenterProvider.get();
    }

    public static <Presenter extends BasePresenter> void injectPresenterFromProvider(
            MvpFragment<Presenter> instance, Provider<Presenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

}
