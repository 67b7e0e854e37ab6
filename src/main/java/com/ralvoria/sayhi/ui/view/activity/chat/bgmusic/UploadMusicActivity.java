/*
 * Shows the upload music screen: a two-page pager switched by a radio group, with a local list
 * fragment on page 0 and a PCFragment on page 1. onCreate builds the fragment list in page order,
 * then hands it to MusicFragmentAdapter. The back button finishes the activity. The injected
 * presenter and the blank view contract take no part in this screen's flow.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.BlankModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BlankContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.DataPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.MusicFragmentAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.LocalListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PCFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class UploadMusicActivity extends XMvpActivity<DataPresenter> implements BlankContract.BlankView {
    @BindView(R.id.backImg)
    ImageButton backImg;
    @BindView(R.id.listRadioGroup)
    RadioGroup listRadioGroup;
    @BindView(R.id.vp)
    SViewPager vp;
    /**
     * Order sets the page index: the local list is added first (page 0) and PCFragment second
     * (page 1).
     */
    List<Fragment> fragments = new ArrayList<Fragment>();
    MusicFragmentAdapter adapter;

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createUploadMusicActivitySubcomponent(new BlankModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_uploadmusic;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first back click in each two-second window passes, so repeated taps call finish
        // once.
        RxView.clicks(backImg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    finish();
                });
        RxRadioGroup.checkedChanges(listRadioGroup)
                .subscribe((checkId) -> {
                    // The play list radio shows page 0 (local list), and the online list radio
                    // shows page 1 (PCFragment).
                    switch (checkId) {
                        case R.id.onLinelistRadio:
                            vp.setCurrentItem(1);
                            break;
                        case R.id.playlistRadio:
                            vp.setCurrentItem(0);
                            break;
                    }
                });
        Bundle bundle = new Bundle();
        // Type "2" is the same value the search screen maps to the local list fragment.
        bundle.putString("type", "2");
        fragments.add(LocalListFragment.newInstance(bundle));
        fragments.add(new PCFragment());
        // The adapter is built only after both fragments are added, so the pager sees both pages
        // from the start.
        adapter = new MusicFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
    }
}
