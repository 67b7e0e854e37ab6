/*
 * Runs a dialog-style screen for sending gifts in a chat room. Intent extras supply the room id,
 * an optional preset recipient, the member list and cached quantity options, and the presenter
 * loads the gift list and the wallet. Gifts are spread over ViewPager pages with dot indicators,
 * recipients come from a checkbox grid whose first entry toggles all others, and the quantity
 * comes from a popup. Each change of gift, recipient or quantity recomputes totalReward, which is
 * passed with the quantity and wallet to presenter.sendReward. While the screen is alive it stays
 * registered with ChatRoomManager1 so that room callbacks can close it.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseFragmentPagerAdapter;
import com.ralvoria.sayhi.bean.AmountBean;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ChatRedPacketCheckAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.RewardContract;
import com.ralvoria.sayhi.ui.view.activity.chat.fragment.ChatRedFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.RewardPresenter;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.ui.view.dialog.AmountPopupWindow;
import com.ralvoria.sayhi.ui.view.dialog.RxDialog;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ChatRedPacketDialog extends RxDialog<RewardPresenter> implements
        ChatRoomCallback, RewardContract.View2, ChatRedFragment.OnRewardSelectListener {

    /**
     * Static flag read through isShowing; finish resets it to false.
     */
    public static boolean showing = false;

    public static boolean isShowing() {
        return showing;
    }

    public static void setShowing(boolean showing) {
        ChatRedPacketDialog.showing = showing;
    }

    @BindView(R.id.dialog_balance)
    TextView mBalance;
    @BindView(R.id.dialog_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.dialog_indicator)
    LinearLayout mIndicatorContainer;
    @BindView(R.id.dialog_total)
    TextView mTotal;
    @BindView(R.id.dialog_recyclerview)
    RecyclerView mCheckBoxs;
    @BindView(R.id.reward_num)
    TextView num;

    @BindView(R.id.dialog_reward)
    TextView mReward;

    private RedPacketDialogPagerAdapter pagerAdapter;
    private List<RewardListData> rewardList = new ArrayList<>();
    private List<RewardMicData> rewardMics = new ArrayList<>();
    private List<AmountBean> amountList = new ArrayList<>();
    private ChatRedPacketCheckAdapter checkBoxAdapter;

    private List<ImageView> indicatorViews = new ArrayList<>();
    private RewardListData selectedReward = null;
    private int chatRoomId;
    /**
     * Preset recipient from the intent, or -1 when it is absent or already in the member list; it
     * counts only when above zero.
     */
    private int toRewardUid;
    /**
     * Gift value summed over all recipients for one unit; the quantity multiplies it only in the
     * mReward text and is passed separately to sendReward.
     */
    private int totalReward;
    /**
     * Holds the quantity request so that onDestroy can drop it with the screen.
     */
    private io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the remove in onDestroy, so room callbacks reach this screen only while it
        // exists.
        ChatRoomManager1.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChatRoomManager1.remove(this);
        subscriptions.clear();
    }

    /**
     * Chosen quantity, 1 until an AmountBean event arrives.
     */
    private int amount = 1;

    /**
     * Receives AmountBean events through EventBus, stores the quantity, and recomputes the same
     * total as updateTotal, multiplying by the event's amount for the mReward text.
     */
    @Subscribe
    public void getNum(AmountBean bean){
        amount = bean.getAmount();
        num.setText(bean.getAmount()+"");
        if(selectedReward != null){
            totalReward = 0;

            if (toRewardUid > 0) {
                totalReward += selectedReward.gift_value;
            }

            if (rewardMics != null) {
                for (int i = 0; i < rewardMics.size(); i++) {
                    // Index 0 is the select-all entry and the current user is never a recipient,
                    // so both are skipped.
                    if (rewardMics.get(i).selected && i != 0 && rewardMics.get(i).uid != AppConfig.userId) {
                        totalReward += selectedReward.gift_value;
                    }
                }
            }
            mTotal.setText("总计：" + totalReward);
            mReward.setText("赏了:"+totalReward * bean.getAmount());
        }


    }

    @Override
    public void finish() {
        super.finish();
        setShowing(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick({R.id.dialog_recharge, R.id.dialog_reward, R.id.reward_num})
    public void onViewClicked(View v) {
        switch (v.getId()) {

            case R.id.dialog_recharge:
                // Recharging leaves this screen, so the dialog closes as the wallet screen opens.
                startActivity(new Intent(mContext, Wallet_DiRechargeActivity.class));
                finish();
                break;

            case R.id.dialog_reward:
                // Recipient uids are the preset target first, then checked members other than
                // entry 0 and the current user; for example, preset 5 with checked members 7 and 9
                // gives [5, 7, 9].
                List<Integer> rewardIds = new ArrayList<>();
                if (toRewardUid > 0) {
                    rewardIds.add(toRewardUid);
                }
                for (int i = 0; i < rewardMics.size(); i++) {
                    if (i != 0 && rewardMics.get(i).selected && rewardMics.get(i).uid != AppConfig.userId) {
                        rewardIds.add(rewardMics.get(i).uid);
                    }
                }
                // Recipients are checked before the gift, so with neither chosen only the
                // recipient prompt shows.
                if (rewardIds.size() == 0) {
                    ToastUtil.info(mContext, "请选择打赏人员").show();
                    return;
                }
                if (selectedReward == null) {
                    ToastUtil.info(mContext, "请选择礼物").show();
                    return;
                }
                presenter.sendReward(chatRoomId, rewardIds, walletUser, selectedReward, totalReward, amount);
                break;

            case R.id.reward_num:
                // Quantity options come from the intent; when they are missing or empty they are
                // fetched and kept in amountList, so later clicks reuse them, and on error no
                // popup appears.
                if(amountList == null || amountList.size() == 0){
                    ApiClient.getInstance().getGiftAmount()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(subscriptions::add)
                            .subscribeWith(new ResultObserver<ApiResponse<ArrayList<AmountBean>>>(){
                                @Override
                                public void onErrors(String s) {

                                }

                                @Override
                                public void onSuccess(ApiResponse<ArrayList<AmountBean>> amountBeanApiResponse) {
                                    amountList = new ArrayList<>();
                                    amountList.addAll(amountBeanApiResponse.getT());
                                    new AmountPopupWindow((Activity) mContext,amountList).showAbove(num);
                                }
                            });
                }else{
                    new AmountPopupWindow(this,amountList).showAbove(num);
                }
                break;
        }
    }

    @Override
    public void showRewards(final List<RewardListData> list) {
        this.rewardList = list;
        // A null or empty gift list closes the screen because there is nothing to choose.
        if (this.rewardList == null || this.rewardList.size() == 0) {
            finish();
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        // Four or fewer gifts get a 125dp pager; more get 250dp.
        layoutParams.height = this.rewardList.size() <= 4 ? DensityUtil2.dp2px(mContext, 125) : DensityUtil2.dp2px(mContext, 250);
        mViewPager.setLayoutParams(layoutParams);

        // 8 rewards per page
        int fragmentCount = this.rewardList.size() % 8 == 0 ? this.rewardList.size() / 8 : this.rewardList.size() / 8 + 1;
        pagerAdapter = new RedPacketDialogPagerAdapter(this, getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dot whose index matches the new page gets the selected drawable.
                for (int i = 0; i < indicatorViews.size(); i++) {
                    indicatorViews.get(i).setImageDrawable(i == position ? selectedDrawable : unselectedDrawable);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each dot gets a 9dp right margin to space the indicator row.
        params.setMargins(0, 0, DensityUtil2.dp2px(mContext, 9), 0);
        for (int i = 0; i < fragmentCount; i++) {
            Bundle bundle = new Bundle();
            // Page i covers indices i*8 through the smaller of i*8+7 and the last index; with 19
            // gifts the count rounds up to 3 pages, and the last holds indices 16 to 18.
            int first = i * 8;
            int last = first + 8 > this.rewardList.size() ? this.rewardList.size() - 1 : first + 8 - 1;
            ArrayList<RewardListData> data = new ArrayList<>();
            for (int j = first; j <= last; j++) {
                data.add(this.rewardList.get(j));
            }
            bundle.putSerializable("list", data);
            pagerAdapter.addFragment(ChatRedFragment.newInstance(bundle));

            ImageView imageView = new ImageView(mContext);
            // The first dot starts selected to match the pager's initial page 0.
            imageView.setImageDrawable(i == 0 ? selectedDrawable : unselectedDrawable);
            mIndicatorContainer.addView(imageView, params);
            indicatorViews.add(imageView);
        }

        // The adapter is attached only after all fragments are added, so the pager sees every page
        // at once.
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
    }

    private WalletUserBean walletUser;

    @Override
    public void showWallet(WalletUserBean walletUserBean) {
        // Shows the diamond balance and keeps the bean, which sendReward receives.
        mBalance.setText(walletUserBean.getDiamonds() + "");
        this.walletUser = walletUserBean;
    }

    /**
     * Built in initData; showRewards needs them when it creates the dots.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_red_packet;
    }

    @Override
    protected void initData() {
        // -1 marks a missing room id, which shows an error toast and closes the screen.
        chatRoomId = getIntent().getIntExtra("chatroom_id", -1);
        if (chatRoomId == -1) {
            ToastUtil.error(mContext, "参数错误").show();
            finish();
        }
        toRewardUid = getIntent().getIntExtra("list_toreward_uid", -1);

        // Both dots are 7dp ovals, white when selected and gray otherwise.
        selectedDrawable = DrawableUtil.createShape(GradientDrawable.OVAL, Color.WHITE, 0f, 0, 0, DensityUtil2.dp2px(mContext, 7), DensityUtil2.dp2px(mContext, 7), 1);
        unselectedDrawable = DrawableUtil.createShape(GradientDrawable.OVAL, Color.rgb(77, 78, 91), 0f, 0, 0, DensityUtil2.dp2px(mContext, 7), DensityUtil2.dp2px(mContext, 7), 1);
    }

    @Override
    protected void initWindow() {
        // Injects the presenter, which initListeners needs before it calls showRewardList and
        // loadWallet.
        getComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        amountList = (List<AmountBean>) getIntent().getSerializableExtra("amount_list");
        // Members must exist before updateTotal runs; with no gift selected yet, updateTotal
        // changes nothing here.
        initMembers();
        updateTotal();
        presenter.showRewardList(getIntent());
        presenter.loadWallet();
    }

    private void initMembers() {
        // member_list may be absent, in which case an empty list is used below.
        rewardMics = (List<RewardMicData>) getIntent().getSerializableExtra("member_list");
        // a preset target who is already in the member list is not counted twice
        out:
        if (rewardMics != null) {
            for (RewardMicData rewardMic : rewardMics) {
                if (rewardMic.uid == toRewardUid) {
                    toRewardUid = -1;
                    break out;
                }
            }
        }
        // The select-all entry is inserted only after the preset-target check, so that check sees
        // only real members.
        if (rewardMics == null) {
            rewardMics = new ArrayList<>();
        }
        // entry 0 is the "select all" checkbox
        rewardMics.add(0, new RewardMicData(-2, -1, false));
        checkBoxAdapter = new ChatRedPacketCheckAdapter(mContext, R.layout.item_dialog_redpacket_checkbox);
        checkBoxAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clicking entry 0 copies its checkbox state to every entry, itself included;
                // clicking any other entry unchecks entry 0 and sets only that member.
                if (position == 0) {
                    boolean checked = ((CheckBox) itemView).isChecked();
                    for (RewardMicData rewardMic : rewardMics) {
                        rewardMic.selected = checked;
                    }
                    checkBoxAdapter.notifyDataSetChanged();
                    updateTotal();
                } else {
                    rewardMics.get(0).selected = false;
                    rewardMics.get(position).selected = ((CheckBox) itemView).isChecked();
                    checkBoxAdapter.notifyDataSetChanged();
                    updateTotal();
                }
            }
        });
        checkBoxAdapter.setData(rewardMics);
        // Members are laid out three per row.
        mCheckBoxs.setLayoutManager(new GridLayoutManager(mContext, 3));
        mCheckBoxs.setAdapter(checkBoxAdapter);
    }

    /**
     * Recomputes the total only once a gift is chosen: with gift_value 10, a preset target and two
     * other checked members, totalReward is 30, and with amount 3 the reward text shows 90.
     */
    private void updateTotal() {
        if(selectedReward != null){
            totalReward = 0;

            if (toRewardUid > 0) {
                totalReward += selectedReward.gift_value;
            }

            if (rewardMics != null) {
                for (int i = 0; i < rewardMics.size(); i++) {
                    if (rewardMics.get(i).selected && i != 0 && rewardMics.get(i).uid!=AppConfig.userId) {
                        totalReward += selectedReward.gift_value;
                    }
                }
            }
            mTotal.setText("总计：" + totalReward);
            mReward.setText("赏了:"+totalReward * amount);
        }
    }

    @Override
    public void onRewardSelected(RewardListData reward) {
        // Called by a page fragment when a gift is tapped; the total is recomputed for the new
        // gift value.
        selectedReward = reward;
        updateTotal();
    }

    @Override
    public void onHostLeave(String message) {
        // The message toasts only while the screen is resumed, but the screen closes either way.
        if (isResumed) {
            ToastUtil.info(mContext, message).show();
        }
        finish();
    }

    @Override
    public void onShutOffMember(int accid, String message) {
        // Only an event about the current user's own account closes the screen.
        if (AppConfig.userId == accid) {
            if (isResumed) {
                ToastUtil.info(mContext, message).show();
            }
            finish();
        }
    }

    /**
     * Fragment pager for the gift pages; titles are empty because the pages show dots instead of
     * tabs.
     */
    public class RedPacketDialogPagerAdapter extends BaseFragmentPagerAdapter {
        RedPacketDialogPagerAdapter(Context context, FragmentManager fm) {
            super(context, fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }

}
