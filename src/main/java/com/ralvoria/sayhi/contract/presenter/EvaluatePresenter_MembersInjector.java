/*
 * Sets three fields on an EvaluatePresenter from providers held since construction: the activity
 * and ApiService through BasePresenter_MembersInjector's static helpers, then SayhiApiService by
 * direct assignment. Each injectMembers call reads every provider afresh, so nothing is shared
 * between two injected presenters beyond what the providers themselves return.
 */
package com.ralvoria.sayhi.contract.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.base.rx.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the fields EvaluatePresenter inherits from BasePresenter, then its own SayhiApiService.
 */
public final class EvaluatePresenter_MembersInjector implements MembersInjector<EvaluatePresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<ApiService> dataProvider;
    private final Provider<SayhiApiService> sayhiApiServiceProvider;

    public EvaluatePresenter_MembersInjector(Provider<Activity> activityProvider, Provider<ApiService> dataProvider,
            Provider<SayhiApiService> sayhiApiServiceProvider) {
        // These asserts check only when assertions are enabled; otherwise a null provider fails on
        // the first injection.
        assert activityProvider != null;
        this.activityProvider = activityProvider;
        assert dataProvider != null;
        this.dataProvider = dataProvider;
        assert sayhiApiServiceProvider != null;
        this.sayhiApiServiceProvider = sayhiApiServiceProvider;
    }

    public static MembersInjector<EvaluatePresenter> create(Provider<Activity> activityProvider,
            Provider<ApiService> dataProvider, Provider<SayhiApiService> sayhiApiServiceProvider) {
        return new EvaluatePresenter_MembersInjector(activityProvider, dataProvider, sayhiApiServiceProvider);
    }

    @Override
    public void injectMembers(EvaluatePresenter instance) {
        // Rejects a null presenter before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BasePresenter_MembersInjector.injectActivity(instance, activityProvider);
        BasePresenter_MembersInjector.injectDataManager(instance, dataProvider);
        // Written last; loadEvaluateTags and submitEvaluation both use this field, so a presenter
        // must pass through here before either call.
        instance.sayhiApiService = sayhiApiServiceProvider.get();
    }
}
