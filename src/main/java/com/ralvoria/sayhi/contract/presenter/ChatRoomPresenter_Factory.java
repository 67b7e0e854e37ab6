/*
 * Turns ChatRoomPresenter's members injector into a Provider that ActivityComponentBuilder passes
 * to MainActivity's injector; nothing is cached, so two get() calls give two presenters, each
 * filled with the same activity.
 */
package com.ralvoria.sayhi.contract.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new ChatRoomPresenter on every get(), then fills its fields through the given members injector.
 */
public final class ChatRoomPresenter_Factory implements Factory<ChatRoomPresenter> {
    private final MembersInjector<ChatRoomPresenter> membersInjector;

    public ChatRoomPresenter_Factory(MembersInjector<ChatRoomPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public ChatRoomPresenter get() {
        // MembersInjectors.injectMembers runs the injector and returns the same instance, so
        // construction and filling happen in one expression.
        return MembersInjectors.injectMembers(membersInjector, new ChatRoomPresenter());
    }

    public static Factory<ChatRoomPresenter> create(MembersInjector<ChatRoomPresenter> membersInjector) {
        return new ChatRoomPresenter_Factory(membersInjector);
    }
}
