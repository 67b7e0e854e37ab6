/*
 * A Fragment base that splits setup across the fragment lifecycle. onCreate runs initData and
 * attaches the injected presenter, onCreateView inflates getLayoutId, binds ButterKnife and then
 * runs initViews and initListeners, and onDestroy detaches the presenter.
 */
package com.ralvoria.sayhi.base.rx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.base.BaseFragment;
import com.ralvoria.sayhi.di.module.FragmentModule;

import javax.inject.Inject;

public abstract class BaseRxFragment<T extends MvpPresenter, C> extends BaseFragment implements LoadingView2{
    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initData();
    protected abstract void initListeners();

    @Inject
    protected T presenter;

    protected View rootView;

    protected FragmentModule getFragmentModule() {
        return new FragmentModule(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before any view exists and before the presenter is attached, so it must
        // not touch views or depend on the presenter having a view.
        initData();
        if (presenter != null) presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The unbinder goes into a field inherited from BaseFragment.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching in onDestroy rather than onDestroyView keeps the presenter attached across
        // view re-creation, for example on the back stack.
        if (presenter != null) presenter.detachView();
    }


    @Override
    public void setLoading(boolean isLoading) {
    }
}
