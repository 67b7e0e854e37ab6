/*
 * Dagger factory for OrderListPresenter: each get call builds a fresh presenter with its
 * no-argument constructor and runs the held MembersInjector on it before returning, so no instance
 * is shared between calls.
 */
package com.ralvoria.sayhi.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
    private final MembersInjector<OrderListPresenter> provider;

    public OrderListPresenter_Factory(MembersInjector<OrderListPresenter> provider) {
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public OrderListPresenter get() {
        return MembersInjectors.injectMembers(provider, new OrderListPresenter());
    }

    public static Factory<OrderListPresenter> create(MembersInjector<OrderListPresenter> provider) {
        return new OrderListPresenter_Factory(provider);
    }
}
