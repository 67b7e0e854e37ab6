/*
 * Fills the two @Inject fields of an existing ChatHomePresenter, dataManager and chatDao, from
 * their providers. The factory calls injectMembers straight after constructing the presenter, so
 * both fields are set before any caller receives it.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class ChatHomePresenterMembersInjector implements MembersInjector<ChatHomePresenter> {
  private final Provider<SayhiApiService> dataManagerProvider;

  private final Provider<DaoSession> chatDaoProvider;

  public ChatHomePresenterMembersInjector(
      Provider<SayhiApiService> dataManagerProvider, Provider<DaoSession> chatDaoProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert chatDaoProvider != null;
    this.chatDaoProvider = chatDaoProvider;
  }

  public static MembersInjector<ChatHomePresenter> create(
      Provider<SayhiApiService> dataManagerProvider, Provider<DaoSession> chatDaoProvider) {
    return new ChatHomePresenterMembersInjector(dataManagerProvider, chatDaoProvider);
  }

  @Override
  public void injectMembers(ChatHomePresenter instance) {
    // A null instance fails here with a clear NullPointerException rather than failing later on
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are asked again on every call, so each presenter gets whatever each provider
    // returns at that moment.
    instance.dataManager = dataManagerProvider.get();
    instance.chatDao = chatDaoProvider.get();
  }
}
