/*
 * Search screen for a user's fans, built from a history fragment and a result fragment that share
 * R.id.container, with only one shown at a time. A search action saves the keyword to the stored
 * history set, switches to the result fragment and calls search. Tapping a history item does the
 * same without saving. Clearing the text returns to the refreshed history. showFragment picks
 * fragments by list index, so the history fragment must stay at 0 and the result fragment at 1.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.fragment.FansResultFragment;
import com.ralvoria.sayhi.ui.view.fragment.HistoryFragment;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchFansActivity extends BaseActivity {

    /**
     * Read from the intent, defaulting to 0, and passed to the result fragment through its
     * arguments.
     */
    int uid;

    @BindView(R.id.clearView)
    ClearEditText clearView;

    List<LazyFragment> fragments = new ArrayList<>();

    HistoryFragment historyFragment;

    /**
     * The same key is used for reading and writing history here and in HistoryFragment.
     */
    String historyKey = AppConfig.KEY_PREFIX + "search_fans_history";

    FansResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_fans);
        ButterKnife.bind(this);
        uid = getIntent().getIntExtra("uid", 0);

        historyFragment = new HistoryFragment();
        historyFragment.setHistoryKey(historyKey);
        historyFragment.setOnHistoryItemClickListener(new HistoryFragment.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(String keyword) {
                clearView.setText(keyword);
                showFragment(1);
                resultFragment.search(keyword);
            }
        });

        resultFragment = new FansResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("uid",uid);
        resultFragment.setArguments(bundle);

        // This add order defines the indices that showFragment uses: 0 is history, 1 is results.
        fragments.add(historyFragment);
        fragments.add(resultFragment);

        addFragment(historyFragment);
        addFragment(resultFragment);

        showFragment(0);

        clearView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for every editor action, including ones that are not
                // handled below.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    String keyword = v.getText().toString();

                    if (!TextUtils.isEmpty(keyword)) {
                        // History is a set, so searching the same keyword twice stores it only
                        // once, and no insertion order is kept.
                        Set<String> m = new HashSet<>();
                        m.addAll(ObjectFactory.getStringSet(historyKey));
                        m.add(keyword);
                        ObjectFactory.putStringSet(historyKey, m);
                        showFragment(1);
                        resultFragment.search(keyword);

                    }
                    // An empty keyword still consumes the search or done action, but nothing is
                    // saved or searched.
                    return true;
                }
                // Other actions return false, so the default editor handling still runs.
                return false;
            }
        });

        clearView.setOnCahangeListener(new ClearEditText.OnTextChangeListener() {
            @Override
            public void onTextChange(String str) {
                Log.e("setOnCahangeListener", str);
                // Only fully cleared text reacts here; typing never triggers a search, which
                // happens only through the editor action.
                if ("".equals(str)) {
                    showFragment(0);
                    historyFragment.refreshHistory();
                }
            }
        });
    }

    @OnClick({R.id.cancleBtn})
    void click(View view) {
        finish();
    }

    /**
     * The class name is used as the tag, so each fragment type can hold only one slot. Each call
     * commits its own transaction.
     */
    private void addFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        String tag = fragment.getClass().getName();
        // A fragment restored from saved state under the same tag is replaced by the new one.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
        if (restored != null) {
            transaction.remove(restored);
        }
        transaction.add(R.id.container, fragment, tag);
        transaction.commit();
    }

    /**
     * All fragments are hidden in one transaction and the chosen one is shown in a second. index
     * must be 0 or 1.
     */
    private void showFragment(int index) {
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments.get(index));
        transaction.commit();
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments == null || fragments.size() == 0) {
            return;
        }
        for (int i = 0; i < fragments.size(); i++) {
            LazyFragment fragment = fragments.get(i);
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
