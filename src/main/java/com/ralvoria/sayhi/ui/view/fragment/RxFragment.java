/*
 * Base for fragments that are driven by an injected presenter. In onCreate the subclass's
 * injectDependencies is expected to fill mPresenter, for which it can use getFragmentComponent.
 * The presenter is then attached to this fragment as its view and detached again in onDestroy.
 * Each time the view is created, the layout from getLayoutResId is inflated and bound, then
 * initData and loadData run, so both can use the bound views.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvoria.sayhi.base.App;
import com.ralvoria.sayhi.base.BaseFragment;
import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.MvpPresenter;
import com.ralvoria.sayhi.di.component.FragmentComponent;
import com.ralvoria.sayhi.di.component.FragmentComponentBuilder;
import com.ralvoria.sayhi.di.module.FragmentModule;

import javax.inject.Inject;

/**
 * Base of the fragments that get their presenter injected: the subclass injects itself in
 * injectDependencies, the presenter is attached on creation, and initData then loadData run once
 * the layout is inflated and bound.
 */
public abstract class RxFragment<P extends MvpPresenter> extends BaseFragment implements LoadingView2 {

    @Inject
    protected P mPresenter;

    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Context mContext;

    protected View rootView;

    private FragmentComponent fragmentComponent;

    protected abstract int getLayoutResId();

    protected abstract void injectDependencies();

    protected abstract void initData();

    protected abstract void loadData();

    /** Built once per fragment from the app-wide component plus this fragment's module. */
    protected FragmentComponent getFragmentComponent() {
        if (fragmentComponent == null) {
            // The component is built on the first call and reused afterwards, so repeated
            // injections share one component.
            fragmentComponent = FragmentComponentBuilder.builder()
                    .appComponent(App.getAppComponent())
                    .fragmentModule(new FragmentModule(this))
                    .build();
        }
        return fragmentComponent;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before attaching. If the subclass injects nothing, mPresenter
        // stays null and attaching is skipped.
        injectDependencies();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        // The binder is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        // initData runs before loadData. Both run on every view creation, including when the view
        // is rebuilt after being destroyed.
        initData();
        loadData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
    }
}
