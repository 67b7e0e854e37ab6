/*
 * Dagger-style member injector for BasePresenter. It holds providers for ApiService and Activity
 * and assigns a fresh value from each to the presenter's injected fields. The instance method
 * rejects null, and the static helpers set one field each without any null check.
 */
package com.ralvoria.sayhi.base.rx;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<T extends LoadingView2> implements MembersInjector<BasePresenter<T>> {

    private Provider<ApiService> dataManagerProvider;

    private Provider<Activity> activityProvider;

    public BasePresenter_MembersInjector(Provider<ApiService> dataManagerProvider,
                                         Provider<Activity> activityProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.activityProvider = activityProvider;
    }

    @Override
    public void injectMembers(BasePresenter<T> instance) {
        injectPresenter(instance);
    }

    /** Injects the {@code @Inject} annotated fields of the given instance. */
    public void injectPresenter(BasePresenter<T> instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.activity = activityProvider.get();
            instance.dataManager = dataManagerProvider.get();
        }
    }

    /**
     * No null check here: a null instance ends in a NullPointerException on the assignment.
     */
    public static <T extends LoadingView2> void injectActivity(BasePresenter<T> instance,
                                                    Provider<Activity> activityProvider) {
        instance.activity = activityProvider.get();
    }

    public static <T extends LoadingView2> void injectDataManager(BasePresenter<T> instance,
                                                                  Provider<ApiService> dataManagerProvider) {
        instance.dataManager = dataManagerProvider.get();
    }
}
