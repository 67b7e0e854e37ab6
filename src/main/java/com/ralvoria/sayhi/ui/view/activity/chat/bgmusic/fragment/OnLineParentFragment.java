/*
 * Builds the two online lists as child fragments, type "0" on page 0 and type "1" on page 1, and
 * shows them in a pager. A radio group picks the page. Paging itself, searching and downloading
 * are left to each OnLineListFragment.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.MinimalModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.MinimalContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.MusicFragmentAdapter;
import com.shizhefei.view.viewpager.SViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The player screen's online page: the two online lists, "type" "0" on page 0 and "1" on page 1.
 */
public class OnLineParentFragment extends XMvpFragment<LocalMusicPresenter> implements MinimalContract.MinimalView {
    RadioGroup typeRadioGroup;
    SViewPager vp;
    /**
     * Page order in this list decides which type each pager page shows.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public StatusFragment createStatusFragment() {
        // No status fragment is used; each child list shows its own loading and empty state.
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createOnLineParentFragmentSubcomponent(new MinimalModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_on_line_parent;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        typeRadioGroup = (RadioGroup) findViewById(R.id.typeRadioGroup);
        vp = (SViewPager) findViewById(R.id.vp);
        // Cleared so that a rebuilt view does not stack a second pair of lists onto the first.
        fragments.clear();
        for (String type : new String[]{"0", "1"}) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            // Only "type" is set, so each child takes its defaults: no keywords and not a search
            // screen.
            fragments.add(OnLineListFragment.newInstance(bundle));
        }
        // The child fragment manager ties the lists' lifecycles to this fragment rather than to
        // the activity.
        vp.setAdapter(new MusicFragmentAdapter(getChildFragmentManager(), fragments));
        typeRadioGroup.setOnCheckedChangeListener((group, checkedId) ->
                vp.setCurrentItem(checkedId == R.id.typeOneRadio ? 1 : 0));
    }
}
