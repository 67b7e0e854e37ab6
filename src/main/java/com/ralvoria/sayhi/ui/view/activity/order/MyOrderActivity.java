/*
 * Shows order lists as fragments in one container, one per radio button. Each fragment is created
 * the first time its button is checked, with a "type" of button index plus one. Switching tabs
 * hides every tracked fragment and then shows the chosen one. currentFragment is shared between
 * the tab listener and a bottom dialog whose category choices call filter on it. onCreate
 * registers the listener before checking the first button, so that check builds and shows the
 * first fragment.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.DialoListAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.fragment.MyOrderFragment;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity {

    /**
     * Static launcher that needs only a Context and passes no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyOrderActivity.class));
    }

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.container)
    FrameLayout container;
    /**
     * Built on the first category click and reused afterwards.
     */
    private DialogHelper categoryDialog;
    /**
     * Set by showFragment; the category dialog filters this fragment.
     */
    private MyOrderFragment currentFragment;

    /**
     * Fragments in the order they were created; the tab listener and showFragment index it by
     * button position.
     */
    private List<MyOrderFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // Fragments restored from saved state are dropped; each tab adds its own again.
        if (savedInstanceState != null) {
            // The fragments list starts empty after recreation, so restored instances would
            // otherwise stay in the container where hideAllFragments never hides them.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored != null) transaction.remove(restored);
            }
            transaction.commit();
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked id to its button position; for example, the second button gives
                // pos 1.
                int pos = findCheckedIndex(group, checkedId);
                MyOrderFragment fragment = null;
                try {
                    // An index past the end throws; the catch swallows it, fragment stays null,
                    // and the finally block builds a new one.
                    fragment = fragments.get(pos);
                } catch (Exception e) {
                    //该位置还没有Fragment，下面会新建
                } finally {
                    if (fragment == null) {
                        Bundle bundle = new Bundle();
                        // The type is pos + 1, so the first button (pos 0) yields type 1.
                        bundle.putInt("type", pos + 1);
                        MyOrderFragment newFragment = MyOrderFragment.newInstance(bundle);
                        fragments.add(newFragment);
                        addFragment(newFragment);
                    }
                    // Runs both when the fragment already existed and when it was just added.
                    showFragment(pos);
                }
            }
        });
        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Scans every child for a matching id and returns 0 when none matches; for example, checkedId
     * -1 after a cleared check selects the first tab.
     */
    private int findCheckedIndex(RadioGroup group, int checkedId) {
        int i = 0;
        for (int index = 0; index < group.getChildCount(); index++) {
            View view = group.getChildAt(index);
            if (checkedId == view.getId()) {
                i = index;
            }
        }
        return i;
    }

    @OnClick(R.id.navigation_category)
    void sowCategory() {
        // Only the first call builds the dialog and its list; later calls just show it again.
        if (categoryDialog == null) {
            categoryDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.custom_dialo)
                    .setGravity(Gravity.BOTTOM)
                    .build();
            RecyclerView recyvlerview = (RecyclerView) categoryDialog.getContentView().findViewById(R.id.recyvlerview);
            DialoListAdapter adapter = new DialoListAdapter(mContext, R.layout.dial_item);
            final List<String> categories = new ArrayList<>();
            categories.add("全部");
            categories.add("未完成");
            categories.add("已完成");
            categories.add("取消");
            adapter.setData(categories);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int pos) {
                    categoryDialog.dismiss();
                    // The last entry only closes the dialog, while positions 0 to 2 go to filter
                    // on the fragment shown last.
                    if (pos != categories.size() - 1) {
                        currentFragment.filter(pos);
                    }
                }
            });
            recyvlerview.setAdapter(adapter);
            recyvlerview.setLayoutManager(new LinearLayoutManager(mContext));
        }
        categoryDialog.show();
    }

    @OnClick(R.id.navigation_back)
    void back() {
        finish();
    }

    /**
     * Each add is committed in its own transaction, separate from the hide and show that follow.
     */
    private void addFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.container, fragment);
        transaction.commit();
    }

    private void showFragment(int i) {
        // Hiding and showing are two commits: every tracked fragment is hidden first, then only
        // the chosen one is shown again.
        hideAllFragments();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        currentFragment = fragments.get(i);
        transaction.show(currentFragment);
        transaction.commit();
    }

    private void hideAllFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // With an empty list, no transaction is committed.
        if (fragments != null) {
            if (fragments.size() != 0) {
                for (int i = 0; i < fragments.size(); i++) {
                    MyOrderFragment fragment = fragments.get(i);
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                }
                transaction.commit();
            }
        }
    }
}
