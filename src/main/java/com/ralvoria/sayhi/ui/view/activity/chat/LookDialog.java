/*
 * Shows a list of LookData items as swipeable pages of up to 15, with a row of dots marking the
 * current page. The list and a finish flag come from the intent, or from saved state after
 * recreation. initListeners slices the list into LookFragment pages, sizes the pager to the item
 * count and builds the dots. The dialog is registered with ChatRoomManager1 for its lifetime and
 * closes when the host leaves, when the current user is shut off or when showExit is called.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseFragmentPagerAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatExitContract;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.event.DownloadEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.LookFragment;
import com.ralvoria.sayhi.ui.view.dialog.RxDialog;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LookDialog extends RxDialog<LookPresenter> implements ChatRoomCallback,ChatExitContract.View2 {
    List<LookData> looks;
    @BindView(R.id.dialog_indicator)
    LinearLayout mIndicatorContainer;
    @BindView(R.id.dialog_viewpager)
    ViewPager mViewPager;

    private Drawable selectedDot, unselectedDot;
    private List<ImageView> dots = new ArrayList<>();
    /**
     * Passed unchanged into every LookFragment's arguments under islookfinish.
     */
    private boolean lookFinish;

    /**
     * Static, so one value is shared by all instances and can be read without a dialog; finish
     * sets it back to false.
     */
    public static boolean lookFinished=false;

    public static boolean isLookFinished() {
        return lookFinished;
    }

    public static void setLookFinished(boolean lookFinished) {
        LookDialog.lookFinished = lookFinished;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ChatRoomManager1.add(this);
        // The fields are set before super.onCreate, so they are already in place if the base setup
        // reaches initListeners; when the intent lacks the flag, it defaults to true.
        if (savedInstanceState==null
                ) {
            this.looks= (ArrayList<LookData>)this.getIntent().getSerializableExtra("list");
             lookFinish = getIntent().getBooleanExtra("islookfinish",true);
        } else {
            this.looks= (ArrayList<LookData> )savedInstanceState.getSerializable("list");
            lookFinish = savedInstanceState.getBoolean("islookfinish");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when looks is null; otherwise the flag is stored as true whatever
        // lookFinish holds, so a recreated dialog restores true.
        if(this.looks!=null){
            outState.putSerializable("list", (Serializable) this.looks);
            outState.putBoolean("islookfinish",true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatRoomManager1.remove(this);
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish on every close path, including showExit, onHostLeave and
        // onShutOffMember.
        setLookFinished(false);
    }

    @Override
    public void showExit() {
        this.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_look;
    }

    @Override
    protected int getEnterAnimRes() {
        return 0;
    }

    @Override
    protected void initData() {
        // Both dots are 7dp by 7dp shapes, white when selected and dark grey otherwise; dip2px
        // converts the size for the screen density.
        selectedDot = DrawableUtil.createShape(1, Color.WHITE, 0, 0, 0, DensityUtil2.dip2px(mContext, 7f), DensityUtil2.dip2px(mContext, 7f), 1);
        unselectedDot = DrawableUtil.createShape(1, Color.rgb(77, 78, 91), 0, 0, 0, DensityUtil2.dip2px(mContext, 7f), DensityUtil2.dip2px(mContext, 7f), 1);

    }

    @Override
    protected void initWindow() {
        getComponent().inject(this);
    }

    @Override
    protected void initListeners() {

        // With no list there is nothing to page, so a DownloadEvent with value 1 is posted on the
        // default EventBus before the dialog closes.
        if (looks == null) {
            EventBus.getDefault().post(new DownloadEvent(1));
            finish();
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        int px = DensityUtil2.dip2px(mContext, 80f);
        // Height grows in 80dp steps: up to 5 items gives 80dp, 6 to 10 gives 160dp and more than
        // 10 gives 240dp; an empty list stays at 80dp.
        if (looks.size() > 5) {
            if (looks.size() <= 10) {
                px *= 2;
            } else {
                px *= 3;
            }

        }
        params.height = px;
        mViewPager.setLayoutParams(params);

        // 15 items per page, one indicator dot per page
        int i = looks.size() % 15 == 0 ? looks.size() / 15 : looks.size() / 15 + 1;
        LookDialogPagerAdapter lookPagerAdapter = new LookDialogPagerAdapter(this, getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot at the selected position gets the selected drawable; this loop's i
                // shadows the page count and walks the dots.
                for (int i = 0; i < dots.size(); i++) {
                    dots.get(i).setImageDrawable(i == position ? selectedDot : unselectedDot);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        indicatorParams.setMargins(0, 0, DensityUtil2.dip2px(mContext, 9f), 0);
        // i is the page count rounded up: 31 items give 31 / 15 + 1 = 3 pages, and an empty list
        // gives 0 pages and no dots.
        for (int j = 0; j < i; j++) {
            Bundle bundle = new Bundle();
            int st = j * 15;
            // ed is inclusive: with 31 items the last page has st 30, and since 45 exceeds 31, ed
            // becomes 30, so that page holds one item.
            int ed = st + 15 > looks.size() ? looks.size() - 1 : st + 15 - 1;
            List<LookData> data = new ArrayList<>();
            for (int k = st; k <= ed; k++) {
                data.add(looks.get(k));
            }
            bundle.putSerializable("list", (Serializable) data);
            bundle.putBoolean("islookfinish",lookFinish);
            lookPagerAdapter.addFragment(LookFragment.newInstance(bundle));
            ImageView imageView = new ImageView(mContext);
            // Dots and pages are added in the same loop so dot j matches page j; the first dot
            // starts selected to match setCurrentItem(0) below.
            imageView.setImageDrawable(j == 0 ? selectedDot : unselectedDot);
            mIndicatorContainer.addView(imageView, indicatorParams);
            dots.add(imageView);
        }
        mViewPager.setAdapter(lookPagerAdapter);
        lookPagerAdapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onHostLeave(String hostNim) {
        if (isResumed)
            ToastUtil.makeText(mContext, hostNim).show();
        finish();
    }

    @Override
    public void onShutOffMember(int target, String message) {
        if (AppConfig.userId == target) {
            if (isResumed)
                ToastUtil.makeText(mContext, message).show();
            finish();
        }
    }

    public class LookDialogPagerAdapter extends BaseFragmentPagerAdapter {
        LookDialogPagerAdapter(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have empty titles because the dot row is the only page indicator.
            return "";
        }
    }
}
