/*
 * Builds BangDanPresenter instances for Dagger. Each get or createPresenter call takes a RankView
 * from the view provider, constructs the presenter with it, then passes the presenter through the
 * members injector so its injected fields are set before it is returned. Nothing is cached, so
 * every call yields a new presenter.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.RankContract;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BangDanPresenterFactory implements Factory {

    private final dagger.MembersInjector<BangDanPresenter> membersInjector;
    private final javax.inject.Provider<RankContract.RankView> viewProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public BangDanPresenterFactory(
            dagger.MembersInjector<BangDanPresenter> membersInjector,
            javax.inject.Provider<RankContract.RankView> viewProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails at
        // the first get call.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public BangDanPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new BangDanPresenter(viewProvider.get()));
    }

    public static Factory<BangDanPresenter> create(
            dagger.MembersInjector<BangDanPresenter> membersInjector,
            javax.inject.Provider<RankContract.RankView> viewProvider) {
        return new BangDanPresenterFactory(membersInjector, viewProvider);
    }
}
