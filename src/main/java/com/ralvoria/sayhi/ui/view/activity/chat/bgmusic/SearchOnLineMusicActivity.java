/*
 * Opens a search screen for background music and shows one list fragment, chosen by the numeric
 * "type" string, inside the container. On first launch the type comes from the intent extras;
 * after recreation both type and the last keyword come back from the saved state. The fragment
 * receives type, keyword and an isSearch flag in a Bundle. Pressing the search text sends the type
 * and typed text to the injected presenter, which reports back through showError (a toast) and
 * showTip (stores the keyword for the next save).
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.mvp.contract.RemarkContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.SearchPresenter;
import com.ralvoria.sayhi.dagger.module.RemarkModule;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpActivity;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.LocalListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class SearchOnLineMusicActivity extends XMvpActivity<SearchPresenter> implements RemarkContract.RemarkView {
    @BindView(R.id.backImg)
    ImageButton backImg;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Starts empty and changes only through saved state or showTip; it is both saved and handed to
     * the list fragment.
     */
    private String keywords = "";
    /**
     * Holds a digit string from "0" to "3", parsed with Integer.parseInt in onCreate to pick the
     * fragment.
     */
    private String type;

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createSearchOnLineMusicActivitySubcomponent(new RemarkModule(this)).
                inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_searchmusic;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type", type);
        outState.putString("keywords", keywords);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First launch: take type from the intent extras, defaulting to "0", and leave keywords
        // empty. Recreation: restore both values written by onSaveInstanceState, so the list
        // reopens on the last search word.
        if (savedInstanceState == null) {
            type = getIntent().getExtras().getString("type", "0");
        } else {
            type = savedInstanceState.getString("type", "0");
            keywords = savedInstanceState.getString("keywords", "");
        }
        searchEdit.setText(keywords);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every list fragment gets the same three arguments; isSearch is always true from this
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("keywords", keywords);
        bundle.putBoolean("isSearch", true);
        XMvpFragment fragment = null;
        // 0 and 1: online list, 2: local list, 3: play list
        switch (Integer.parseInt(type)) {
            case 0:
            case 1:
                fragment = OnLineListFragment.newInstance(bundle);
                break;
            case 2:
                fragment = LocalListFragment.newInstance(bundle);
                break;
            case 3:
                fragment = PlayListFragment.newInstance(bundle);
                break;
        }
        // replace removes any fragment already in the container, so a recreated activity shows
        // only the newly built fragment.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    @OnClick({R.id.backImg, R.id.searchTv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                finish();
                break;
            case R.id.searchTv:
                // Sends the current type and the raw edit text; the presenter answers through
                // showError or showTip.
                presenter.search(type, searchEdit.getText().toString());
                break;
        }
    }

    @Override
    public void showError(String error) {
        ToastUtil.makeText(mContext, error).show();
    }

    @Override
    public void showTip(String tip) {
        // The keyword is only stored, not shown; it is written on the next save and passed to the
        // fragment built in onCreate.
        this.keywords = tip;
    }
}
