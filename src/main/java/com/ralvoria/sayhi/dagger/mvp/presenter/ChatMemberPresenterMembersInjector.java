/*
 * Fills ChatMemberPresenter's two injected fields from providers; injectMembers delegates to
 * injectPresenter, and create builds an instance suitable for passing to
 * ChatMemberPresenterFactory.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatMemberPresenterMembersInjector implements MembersInjector<ChatMemberPresenter> {
    private final Provider<SayhiApiService> chatApi;
    private final Provider<FragmentImageLoader>
            imageLoader;

    public ChatMemberPresenterMembersInjector(Provider<SayhiApiService> chatApiProvider, Provider<FragmentImageLoader> imageLoaderProvider) {
        assert chatApiProvider != null;
        this.chatApi = chatApiProvider;
        assert imageLoaderProvider != null;
        this.imageLoader = imageLoaderProvider;
    }

    @Override
    public void injectMembers(ChatMemberPresenter instance) {
        injectPresenter(instance);
    }

    public static MembersInjector<ChatMemberPresenter> create(Provider<SayhiApiService> chatApiProvider, Provider<FragmentImageLoader> imageLoaderProvider) {
        return new ChatMemberPresenterMembersInjector(chatApiProvider, imageLoaderProvider);
    }

    /**
     * Writes the presenter's package-private fields directly, which needs this class in the same
     * package. Both providers are asked again on each call. A null instance throws
     * NullPointerException before any field is set.
     */
    public void injectPresenter(ChatMemberPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.chatApi = chatApi.get();
            instance.imageLoader = imageLoader.get();
        }
    }
}
