/*
 * Shows a fixed layout, with no view logic of its own, under the presenter and module the
 * injection gives it.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.BareModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.BareContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicSelectPresenter;

/**
 * The upload screen's second page: songs sent from a computer.
 */
public class PCFragment extends XMvpFragment<MusicSelectPresenter> implements BareContract.BareView {

    @Override
    public StatusFragment createStatusFragment() {
        // No status fragment is used, so no loading or error overlay is shown over the layout.
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds the subcomponent with this fragment as the BareView and injects it before the
        // view is built.
        appComponent.createPCFragmentSubcomponent(new BareModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc;
    }
}
