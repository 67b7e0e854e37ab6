/*
 * Fills a ChatRoomPresenter's inherited activity and dataManager fields from two providers,
 * handing each to BasePresenter_MembersInjector; create builds the injector and injectMembers runs
 * it on one presenter.
 */
package com.ralvoria.sayhi.contract.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.base.rx.BasePresenter_MembersInjector;
import com.ralvoria.sayhi.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRoomPresenter_MembersInjector implements MembersInjector<ChatRoomPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<ApiService> dataProvider;

    public ChatRoomPresenter_MembersInjector(Provider<Activity> activityProvider, Provider<ApiService> dataProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider is stored
        // as it is.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
    }

    public static MembersInjector<ChatRoomPresenter> create(Provider<Activity> activityProvider, Provider<ApiService> dataProvider) {
        return new ChatRoomPresenter_MembersInjector(activityProvider, dataProvider);
    }

    @Override
    public void injectMembers(ChatRoomPresenter instance) {
        // A null presenter fails at once, before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter_MembersInjector.injectActivity(instance, activityProvider);
        BasePresenter_MembersInjector.injectDataManager(instance, dataProvider);
    }
}
