/*
 * Gives an EvaluateOrderActivity its presenter for Dagger: create wraps a presenter provider, and
 * injectMembers or injectActivity stores whatever that provider returns on each call in the
 * activity's presenter field.
 */
package com.ralvoria.sayhi.ui.view.activity;

import com.ralvoria.sayhi.contract.presenter.EvaluatePresenter;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class EvaluateOrderActivityInjector implements MembersInjector {

    private final javax.inject.Provider<EvaluatePresenter> provider;

    @Override
    public void injectMembers(Object instance) {
        // The cast throws ClassCastException for any object that is not an EvaluateOrderActivity.
        injectActivity((EvaluateOrderActivity) instance);
    }

    public EvaluateOrderActivityInjector(Provider<EvaluatePresenter> presenterProvider) {
        // The assert runs only when assertions are enabled, so otherwise a null provider fails
        // later, at the first get().
        assert presenterProvider != null;
        provider = presenterProvider;
    }

    public static MembersInjector<EvaluateOrderActivity> create(Provider<EvaluatePresenter> presenterProvider) {
        return new EvaluateOrderActivityInjector(presenterProvider);
    }

    public void injectActivity(EvaluateOrderActivity evaluateOrderActivity) {
        if (evaluateOrderActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            evaluateOrderActivity.presenter = this.provider.get();
        }
    }
}
