/*
 * Creates TypeListPresenter instances. Each get call pulls an IdListView from the provider,
 * constructs the presenter with it, then passes it through the members injector so repository is
 * set before use. createPresenter does the same work and returns the typed presenter; the static
 * create method wraps the constructor.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ListContract;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TypeListPresenterFactory implements Factory {

    private final dagger.MembersInjector<TypeListPresenter> membersInjector;
    private final javax.inject.Provider<ListContract.IdListView> viewProvider;

    @Override
    public Object get() {
        return createPresenter();
    }

    public TypeListPresenterFactory(
            dagger.MembersInjector<TypeListPresenter> membersInjector,
            javax.inject.Provider<ListContract.IdListView> viewProvider) {
        // Enforced only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public TypeListPresenter createPresenter() {
        return MembersInjectors.injectMembers(membersInjector, new TypeListPresenter(viewProvider.get()));
    }

    public static Factory<TypeListPresenter> create(
            dagger.MembersInjector<TypeListPresenter> membersInjector,
            javax.inject.Provider<ListContract.IdListView> viewProvider) {
        return new TypeListPresenterFactory(membersInjector, viewProvider);
    }
}
