/*
 * Dagger factory for ChatMemberPresenter: each get() builds a new presenter around a view from
 * viewProvider, then runs the members injector to fill its @Inject fields.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ChatMemberContract;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ChatMemberPresenterFactory implements Factory<ChatMemberPresenter> {
    private final MembersInjector<ChatMemberPresenter>
            membersInjector;
    private final Provider<ChatMemberContract.ChatMemberView> viewProvider;

    public ChatMemberPresenterFactory(MembersInjector<ChatMemberPresenter> membersInjector, Provider<ChatMemberContract.ChatMemberView> viewProvider) {
        // The asserts check only when Java assertions are enabled; otherwise a null provider is
        // accepted and fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public ChatMemberPresenter get() {
        // The constructor runs before field injection, so chatApi and imageLoader are still unset
        // while it runs. Nothing is cached, so every call returns a new instance.
        return MembersInjectors.injectMembers(membersInjector, new ChatMemberPresenter(viewProvider.get()));
    }


    public static Factory<ChatMemberPresenter> create(MembersInjector<ChatMemberPresenter> membersInjector, Provider<ChatMemberContract.ChatMemberView> viewProvider) {
        return new ChatMemberPresenterFactory(membersInjector, viewProvider);
    }
}
