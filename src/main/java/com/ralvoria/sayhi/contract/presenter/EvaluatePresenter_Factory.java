/*
 * Lets EvaluateOrderActivity's injector obtain presenters on demand: ActivityComponentBuilder
 * wraps EvaluatePresenter's members injector in this factory, and each get() makes a fresh,
 * already injected presenter.
 */
package com.ralvoria.sayhi.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new EvaluatePresenter on every get(), then fills its fields through the given members injector.
 */
public final class EvaluatePresenter_Factory implements Factory<EvaluatePresenter> {
    private final MembersInjector<EvaluatePresenter> membersInjector;

    public EvaluatePresenter_Factory(MembersInjector<EvaluatePresenter> membersInjector) {
        // The assert checks only when assertions are enabled; a null injector otherwise surfaces
        // as a failure in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public EvaluatePresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new EvaluatePresenter());
    }

    public static Factory<EvaluatePresenter> create(MembersInjector<EvaluatePresenter> membersInjector) {
        return new EvaluatePresenter_Factory(membersInjector);
    }
}
