/*
 * Wraps a members injector into a Provider so ActivityComponentBuilder can hand presenters to
 * AppealActivity's injector; create is the static entry point, and the constructor only stores the
 * injector.
 */
package com.ralvoria.sayhi.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new AppealPresenter on every get(), then fills its fields through the given members injector.
 */
public final class AppealPresenter_Factory implements Factory<AppealPresenter> {
    private final MembersInjector<AppealPresenter> membersInjector;

    public AppealPresenter_Factory(MembersInjector<AppealPresenter> membersInjector) {
        // The assert checks only when assertions are enabled; otherwise a null injector is stored
        // and fails later in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public AppealPresenter get() {
        return MembersInjectors.injectMembers(membersInjector, new AppealPresenter());
    }

    public static Factory<AppealPresenter> create(MembersInjector<AppealPresenter> membersInjector) {
        return new AppealPresenter_Factory(membersInjector);
    }
}
