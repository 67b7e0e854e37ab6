/*
 * MvpActivity that also creates a StatusFragment once the base onCreate has set the layout, bound
 * the views and injected the presenter.
 */
package com.ralvoria.sayhi.dagger.mvp.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;

/**
 * 创建StatusFragment的Mvp-Activity
 */
public abstract class XMvpActivity<Presenter extends BasePresenter> extends MvpActivity<Presenter> {

    protected StatusFragment statusFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so createStatusFragment can already use the presenter and the
        // bound views.
        statusFragment = createStatusFragment();
    }

    public abstract StatusFragment createStatusFragment();
}
