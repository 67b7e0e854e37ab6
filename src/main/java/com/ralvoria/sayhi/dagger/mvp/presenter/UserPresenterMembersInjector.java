/*
 * Fills three fields of LocalMusicPresenter2, the type this injector is declared for, from
 * providers given to the constructor or to create; the injected field names differ from the
 * provider names.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.table.dao.DaoSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPresenterMembersInjector implements MembersInjector<LocalMusicPresenter2> {
    /**
     * Supplies the ActivityImageLoader; despite the appModule name it is only read into
     * presenter.netService.
     */
    private final Provider<ActivityImageLoader> appModule;

    private final Provider<DaoSession> chatDao;

    private final Provider<SayhiApiService> chatApi;

    public UserPresenterMembersInjector(
            Provider<ActivityImageLoader> appModuleProvider,
            Provider<DaoSession> chatDaoProvider,
            Provider<SayhiApiService> chatApiProvider) {
        // These asserts take effect only with Java assertions enabled; otherwise null providers
        // are stored and fail in injectUserFields.
        assert appModuleProvider != null;
        this.appModule = appModuleProvider;
        assert chatDaoProvider != null;
        this.chatDao = chatDaoProvider;
        assert chatApiProvider != null;
        this.chatApi = chatApiProvider;
    }

    @Override
    public void injectMembers(LocalMusicPresenter2 instance) {
        injectUserFields(instance);
    }

    public static MembersInjector<LocalMusicPresenter2> create(
            Provider<ActivityImageLoader> appModuleProvider,
            Provider<DaoSession> chatDaoProvider,
            Provider<SayhiApiService> chatApiProvider) {
        return new UserPresenterMembersInjector(appModuleProvider, chatDaoProvider, chatApiProvider);
    }

    /**
     * Maps each provider to a field: appModule to netService, chatDao to daoSession and chatApi to
     * dataManager. A null presenter throws NullPointerException before anything is set, and each
     * call asks the providers again.
     */
    public void injectUserFields(LocalMusicPresenter2 presenter) {
        if (presenter == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            presenter.netService = appModule.get();
            presenter.daoSession = chatDao.get();
            presenter.dataManager = chatApi.get();
        }
    }
}
