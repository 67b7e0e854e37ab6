/*
 * MvpFragment that creates a StatusFragment after the lazy view is inflated, bound and injected.
 */
package com.ralvoria.sayhi.dagger.mvp.base;

import android.os.Bundle;

import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;

/**
 * @description: 创建StatusFragment的MvpFragment
 */
public abstract class XMvpFragment<Presenter extends BasePresenter> extends MvpFragment<Presenter> {

    protected StatusFragment statusFragment;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // Runs after super.onCreateViewLazy, so the presenter and the bound views are ready for
        // createStatusFragment.
        statusFragment = createStatusFragment();
    }

    public abstract StatusFragment createStatusFragment();
}
