/*
 * Shows the detail page for one player: it reads an id from the launching intent, styles the
 * static views, sets up the image and comment lists, and then runs a detail request and a paged
 * comment request side by side. The detail response is stored in playerData and fills the header,
 * price, tags, related-price banner and comment-tag flow. The click handlers and the share dialog
 * all read playerData and either toast or do nothing while it is still null. The comment handlers
 * share page and loadingMore with the load-more callback, so a failed next page can roll the page
 * number back. Both adapters get the activity itself as their LoadingView2.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.PlayerDetaiiImageAdapter;
import com.ralvoria.sayhi.adapter.PlayerDetailCommentAdapter;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.base.rx.SimpleRxActivity;
import com.ralvoria.sayhi.bean.PlayCommentData;
import com.ralvoria.sayhi.bean.PlayerDetailData;
import com.ralvoria.sayhi.util.ListRefreshHelper;
import com.ralvoria.sayhi.util.SocialShareUtils;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.common.ReportActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.order.XiaDanActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.widget.ratingbar.BaseRatingBar;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.util.LogUtils;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Both network calls go through addRx from SimpleRxActivity, and results come back through
 * NetworkSubscriber's onHandleSuccess and onHandleError.
 */
public class PlayerDetailActivity extends SimpleRxActivity implements LoadingView2 {

    @BindView(R.id.activity_player_bg)
    ImageView mTopBg;
    @BindView(R.id.activity_player_images)
    RecyclerView mImageBanner;
    @BindView(R.id.activity_player_id)
    TextView mRoleId;
    @BindView(R.id.activity_player_type)
    TextView mType;
    @BindView(R.id.activity_player_gender)
    TextView mAge;
    @BindView(R.id.activity_player_address_img)
    ImageView mAddressImg;
    @BindView(R.id.activity_player_address)
    TextView mAddress;
    @BindView(R.id.activity_player_order)
    TextView mOrder;
    @BindView(R.id.activity_player_desc)
    TextView mDesc;
    @BindView(R.id.activity_player_name)
    TextView mName;
    @BindView(R.id.activity_player_tag_container)
    TagFlowLayout mPlayerTagFlow;
    @BindView(R.id.activity_player_game)
    TextView mGame;
    @BindView(R.id.activity_player_banner)
    LinearLayout mPriceBanner;
    @BindView(R.id.activity_player_banner_parent)
    View mReletiveBannerParent;
    @BindView(R.id.activity_player_comment_flow)
    TagFlowLayout mCommentTagFlow;
    @BindView(R.id.activity_player_refresh_layout)
    TwinklingRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_player_reply_list)
    RecyclerView mCommentList;
    @BindView(R.id.activity_player_deail_placeholder)
    ImageView mCommentPlaceHolder;
    @BindView(R.id.activity_player_comment_count)
    TextView mCommentCount;
    @BindView(R.id.activity_player_rating_text)
    TextView mRatingText;
    @BindView(R.id.activity_player_rating)
    BaseRatingBar mRatingBar;
    @BindView(R.id.activity_player_price)
    TextView mPrice;
    @BindView(R.id.icon_player_age_img)
    ImageView mAgeImg;
    @BindView(R.id.activity_player_chat)
    Button mChat;
    @BindView(R.id.activity_player_go_order)
    Button mGoOrder;
    @BindView(R.id.activity_player_head_place_holder)
    CircleImageView mHead;
    @BindView(R.id.activity_player_anim_title)
    TextView mFloatTitle;
    @BindView(R.id.activity_player_anim_type)
    TextView mFloatType;
    @BindView(R.id.activity_player_anim_name)
    TextView mFloatName;
    @BindView(R.id.activity_player_anim_age)
    TextView mFloatAge;
    @BindView(R.id.activity_player_anim_location)
    TextView mFloatLocation;
    @BindView(R.id.activity_player_appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.activity_player_scroll)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.activity_player_operation)
    View mOperationContainer;

    /**
     * Feeds the horizontal image strip, which is filled from playerData.cover once the detail
     * arrives.
     */
    private PlayerDetaiiImageAdapter imageAdapter;
    private PlayerDetailCommentAdapter commentAdapter;
    /**
     * This is the same list instance that is handed to commentAdapter.setData, and it is also
     * passed to ListRefreshHelper on each response.
     */
    private ArrayList<PlayCommentData> comments = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds. Every click path checks it first, so taps made
     * before the detail loads only toast or do nothing.
     */
    private PlayerDetailData playerData;
    /**
     * Built on the first tap of the report button and reused after that; onDestroy dismisses it.
     */
    private DialogHelper shareDialog;

    /**
     * This is the 1-based comment page. The load-more callback increments it before the request,
     * and a failed load-more decrements it again, so after one failed scroll from page 1 it is
     * back to 1.
     */
    private int page = 1;
    /**
     * Tells the comment handlers whether the response belongs to a next page (true) or to the
     * first page (false). It is set before each loadComments call.
     */
    private boolean loadingMore = false;

    /**
     * Holds -1 when the intent carries no "play_id" extra. That value stops both setup and
     * loading.
     */
    private int playId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_detail);
        ButterKnife.bind(this);
        initViews();
        // initViews returns early on a missing id, leaving the adapters and refresh layout unset,
        // so loading must be skipped as well.
        if (playId != -1) {
            loadData();
        }
    }

    private void initViews() {
        // The same "play_id" key is used when this activity starts itself from a related-price
        // item.
        playId = getIntent().getIntExtra("play_id", -1);
        if (playId == -1) {
            ToastUtil.error(this, "陪玩ID错误").show();
            return;
        }

        ButterKnife.bind(this);
        // Posting defers the load until after layout, so getMeasuredWidth and getMeasuredHeight
        // return the laid-out size. Glide then decodes the background at exactly that size through
        // override(w, h).
        mTopBg.post(new Runnable() {
            @Override
            public void run() {
                int w = mTopBg.getMeasuredWidth();
                int h = mTopBg.getMeasuredHeight();
                // The post may run after the user has already left, so no image load is started
                // once the activity is finishing.
                if (!isFinishing()) {
                    Glide.with(mContext)
                            .load(Integer.valueOf(R.drawable.icon_player_detail_bg))
                            .override(w, h)
                            .into(mTopBg);
                }
            }
        });

        // These are the default button styles. The chat button gets a 1dp stroke in the accent
        // color on white, and the order button gets a filled accent background. handleDetail may
        // later replace both with grey.
        mChat.setTextColor(Color.parseColor("#ff045d"));
        mChat.setBackground(DrawableUtil.createStrokeDrawable(DensityUtil2.dp2px(PlayerDetailActivity.this, 4),
                DensityUtil2.dp2px(this, 1), Color.WHITE, Color.parseColor("#ff045d")));

        mGoOrder.setBackground(DrawableUtil
                .createRoundDrawable(DensityUtil2.dp2px(this, 4), Color.parseColor("#ff045d")));
        mGoOrder.setTextColor(Color.WHITE);

        // The listener only logs the collapse offset and does not change any view.
        mAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                LogUtils.debug("AppBarLayout", "verticalOffset:" + verticalOffset);
            }
        });

        // h is 2dp, so the floating type label gets 4dp of horizontal padding and 2dp of vertical
        // padding around a black rounded background.
        int h = DensityUtil2.dp2px(this, 2);

        mFloatType.setPadding(h * 2, h, h * 2, h);
        mFloatType.setBackground(DrawableUtil.createRoundDrawable(
                DensityUtil2.dp2px(this, 4),
                DrawableUtil.getColor(mContext, R.color.black)));

        imageAdapter = new PlayerDetaiiImageAdapter(this, R.layout.item_player_detail_image);
        imageAdapter.setLoadingView(this);
        mImageBanner.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mImageBanner.setAdapter(imageAdapter);
        // Nested scrolling is turned off because both lists sit inside the NestedScrollView; this
        // way the outer view handles all scrolling.
        mImageBanner.setNestedScrollingEnabled(false);

        commentAdapter = new PlayerDetailCommentAdapter(this, R.layout.item_player_detail_comment);
        commentAdapter.setLoadingView(this);
        // The comment adapter is bound to the shared comments list before any data arrives. Loaded
        // pages change that list rather than replacing the adapter.
        commentAdapter.setData(comments);

        // Tapping a comment row runs this empty callback, so nothing happens.
        commentAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });

        mCommentList.setLayoutManager(new LinearLayoutManager(mContext));
        mCommentList.setNestedScrollingEnabled(false);
        mCommentList.setAdapter(commentAdapter);

        // Only pull-up load-more is enabled, with LoadingView as its footer. Pull-down refresh and
        // over-scroll are switched off.
        mRefreshLayout.setBottomView(new LoadingView(this));
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableOverScroll(false);
        // onRefresh resets to page 1 as a first-page load. With refresh disabled, only onLoadMore
        // can be triggered by the user.
        mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request so that loadComments sends the next page
                // number. The error handler undoes this on failure.
                page++;
                loadingMore = true;
                loadComments();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                loadComments();
            }
        });
    }

    // true shows the empty placeholder instead of the comment list
    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            mCommentList.setVisibility(View.GONE);
            mCommentPlaceHolder.setVisibility(View.VISIBLE);
        } else {
            mCommentList.setVisibility(View.VISIBLE);
            mCommentPlaceHolder.setVisibility(View.GONE);
        }

    }

    /**
     * Requests one page of 10 comments for playId at the current page. The result shape depends on
     * loadingMore, which is read when the response arrives, not when the request is sent.
     */
    private void loadComments() {
        addRx(ApiClient.getApi().getPlayCommentList(playId, page, 10)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        // handleResult unwraps the payload, and the cast assumes the comment
                        // endpoint returns a list of PlayCommentData.
                        handleComments((List<PlayCommentData>) data);
                    }

                    @Override
                    protected void onHandleError(int code, String data) {
                        // A failed next page keeps the shown comments and rolls the page back. On a
                        // first-page error the empty placeholder replaces the comment list.
                        if (loadingMore) {
                            page--;
                            mRefreshLayout.finishLoadmore();
                        } else {
                            PlayerDetailActivity.this.setLoading(true);
                        }
                    }

                    // ListRefreshHelper gets the refresh layout, the page data, the adapter, the
                    // shared list and loadingMore, so it can tell a first page from an appended
                    // one.
                    protected void handleComments(List<PlayCommentData> data) {
                        ListRefreshHelper.handleResult(PlayerDetailActivity.this, mRefreshLayout, data, commentAdapter, comments, loadingMore);
                        // After 50 ms the shared loading dialog is dismissed and refresh is
                        // switched off again. This runs after every successful comment page, not
                        // only the first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog.dismiss();
                                mRefreshLayout.setEnableRefresh(false);
                            }
                        }, 50L);
                    }

                }));
    }

    /**
     * One handler serves the five clickable views and branches on the view id.
     */
    @OnClick({R.id.activity_player_chat, R.id.activity_player_back, R.id.activity_player_report,
            R.id.activity_player_go_order, R.id.activity_player_head_place_holder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_player_back:
                finish();
                break;
            case R.id.activity_player_chat:
                // A null playerData means the detail has not loaded or has failed. The user gets
                // an error toast and no screen is opened.
                if (playerData == null) {
                    ToastUtil.error(PlayerDetailActivity.this, "数据错误").show();
                } else if (playerData.uid != AppConfig.userId) {
                    NimChatOrderActivity.launch(mContext, playerData.uid);
                }
                break;
            case R.id.activity_player_go_order: {
                if (playerData == null) {
                    ToastUtil.error(PlayerDetailActivity.this, "数据错误").show();
                } else if (playerData.uid != AppConfig.userId) {
                    Intent intent = new Intent(PlayerDetailActivity.this, XiaDanActivity.class);
                    // XiaDanActivity is sent the id from the loaded detail, not the playId from
                    // the intent.
                    intent.putExtra("play_id", playerData.id);
                    startActivity(intent);
                }
                break;
            }
            // The report button opens the bottom share sheet, and the report entry is one of its
            // options.
            case R.id.activity_player_report: {
                showShareDialog();
                break;
            }
            // The avatar opens the player's user center with the uid in a Bundle. Until the detail
            // loads, a tap does nothing and shows no toast.
            case R.id.activity_player_head_place_holder:
                if (playerData != null) {
                    Bundle args = new Bundle();
                    args.putInt("uid", playerData.uid);
                    NewUserCenterActivity.start(mContext, args);
                }
                break;
        }
    }

    /**
     * Shows the loading dialog once and starts both requests without waiting for either. Each
     * request's handler dismisses the dialog on its own.
     */
    public void loadData() {
        LoadingDialog.show(mContext);
        loadDetail();
        loadComments();
    }

    /**
     * Fetches the detail for playId. Every view that depends on the player is filled inside the
     * success handler, and code 201 on error closes the screen.
     */
    private void loadDetail() {
        addRx(ApiClient.getApi().getPlayDetail(playId)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.handleResult())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object data) {
                        handleDetail((PlayerDetailData) data);
                    }

                    protected void handleDetail(PlayerDetailData data) {
                        // The dialog is dismissed as soon as the detail arrives, even if the
                        // comment request is still running.
                        LoadingDialog.dismiss();
                        playerData = data;
                        if (playerData != null) {
                            if (!isFinishing()) {
                                Glide.with(PlayerDetailActivity.this)
                                        .load(playerData.head)
                                        .into(mHead);
                            }
                            // The player's own page hides both action buttons. Other players get
                            // the default styles from initViews, unless stop_order is 1.
                            if (playerData.uid == AppConfig.userId) {
                                mGoOrder.setVisibility(View.GONE);
                                mChat.setVisibility(View.GONE);
                            } else {
                                // stop_order 1 turns both buttons grey and sets their listeners to
                                // null. This replaces the @OnClick binding, so tapping them does
                                // nothing afterwards.
                                if (playerData.stop_order == 1) {
                                    mGoOrder.setBackground(DrawableUtil.createRoundDrawable(DensityUtil2.dp2px(mContext, 4), Color.rgb(179, 179, 179)));
                                    mGoOrder.setOnClickListener(null);
                                    mGoOrder.setTextColor(Color.WHITE);

                                    mChat.setBackground(DrawableUtil.createRoundDrawable(DensityUtil2.dp2px(mContext, 4), Color.rgb(179, 179, 179)));
                                    mChat.setOnClickListener(null);
                                    mChat.setTextColor(Color.WHITE);
                                }

                            }
                            mType.setText(playerData.service_title);
                            mName.setText(playerData.nickname);
                            mDesc.setText(playerData.content);

                            // is_display_position 1 shows distance and city. For example, distance
                            // 3.5 and city "X" give "3.5KM，X  /  ", and an empty city name gives
                            // "3.5KM  /  ". Any other value hides both the address text and its
                            // icon.
                            if (playerData.is_display_position == 1) {
                                mAddress.setText(playerData.distance + "KM" + (TextUtils.isEmpty(playerData.city_name) ? "" : "，" + playerData.city_name) + "  /  ");
                            } else {
                                mAddress.setVisibility(View.GONE);
                                mAddressImg.setVisibility(View.GONE);
                            }
                            mRoleId.setText("ID:" + playerData.uid + "  |  ");

                            // The same gender icon is used in two places: here as a Drawable for
                            // the floating age label, and below as an image resource for mAgeImg.
                            // A sex value of 1 selects the male icon, and anything else selects
                            // the female one.
                            Drawable drawable = DrawableUtil.getDrawable(mContext, playerData.sex == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
                            // setCompoundDrawables draws nothing without bounds, so the bounds are
                            // set to the drawable's intrinsic size before it is attached to
                            // mFloatAge.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

                            mAgeImg.setImageResource(playerData.sex == 1 ? R.drawable.icon_play_gender_male : R.drawable.icon_play_gender_female);
                            mAge.setText(playerData.aga);
                            mOrder.setText("接单 " + playerData.order_count + "次");

                            // For example, price 30 and units "h" give "¥ 30元/h". The span indexes
                            // below are computed on this string.
                            String priceStr = "¥ " + playerData.price + "元/" + playerData.units;
                            SpannableString priceSp = new SpannableString(priceStr);
                            // In that example, index 0 (the ¥ sign) is set to 12dp. The true flag
                            // makes each size in these spans a dp value.
                            priceSp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            // The span runs from index 1 up to the first 元, so in the example "
                            // 30" at indexes 1 to 3 is set to 20dp.
                            priceSp.setSpan(new AbsoluteSizeSpan(20, true), 1, priceStr.indexOf("元"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            // The span starts one past 元, so "/h" at indexes 5 and 6 is set to
                            // 14dp. The 元 character itself at index 4 keeps the TextView's own
                            // size.
                            priceSp.setSpan(new AbsoluteSizeSpan(14, true), priceStr.indexOf("元") + 1, priceStr.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            mPrice.setText(priceSp);

                            mCommentCount.setText("全部评价(" + playerData.total_comment + ")");

                            mFloatAge.setCompoundDrawables(drawable, null, null, null);
                            mFloatAge.setText(playerData.aga);
                            mFloatName.setText(playerData.nickname);
                            mFloatTitle.setText(playerData.service_title);
                            mFloatType.setText(playerData.service_title);
                            mFloatLocation.setText(playerData.distance + "KM");
                            mRatingBar.setRating(playerData.star);
                            mRatingText.setText(playerData.star + "");

                            // A null or empty cover list hides the image strip. Otherwise the
                            // adapter receives the list and is told to redraw.
                            if (playerData.cover == null || playerData.cover.size() == 0) {
                                mImageBanner.setVisibility(View.GONE);
                            } else {
                                imageAdapter.setData(playerData.cover);
                                imageAdapter.notifyDataSetChanged();
                            }


                            // These sizes are computed once and captured by the tag adapter below,
                            // so each tag view reuses them.
                            final int strokeWidth = DensityUtil2.dp2px(mContext, 1);
                            final int cornerRadius = DensityUtil2.dp2px(mContext, 2);
                            final int hPaddingValue = DensityUtil2.dp2px(mContext, 2);
                            final int tagTextColorValue = Color.parseColor("#747474");
                            final int tagMarginValue = DensityUtil2.dp2px(mContext, 3);

                            // Each entry in tags becomes a small grey outlined 10sp label with 3dp
                            // margins, left and right and below.
                            mPlayerTagFlow.setAdapter(new TagAdapter(playerData.tags) {

                                @Override
                                public View getView(FlowLayout parent, int position, Object o) {
                                    return createView(parent, position, (String) o);
                                }

                                public View createView(FlowLayout parent, int position, String tag) {
                                    TextView textView = new TextView(mContext);
                                    textView.setTextColor(tagTextColorValue);
                                    textView.setTextSize(10);
                                    textView.setPadding(hPaddingValue * 2, 0, hPaddingValue * 2, 0);
                                    textView.setBackground(DrawableUtil.createStrokeDrawable(cornerRadius, strokeWidth, Color.WHITE, tagTextColorValue));
                                    textView.setText(tag);

                                    LinearLayout.LayoutParams lpType = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lpType.setMargins(tagMarginValue, 0, tagMarginValue, tagMarginValue);

                                    textView.setLayoutParams(lpType);

                                    // An empty tag still produces a view but it is set to GONE, so
                                    // the adapter's positions keep matching playerData.tags
                                    // without leaving a visible blank pill.
                                    if (TextUtils.isEmpty(tag)) {
                                        textView.setVisibility(View.GONE);
                                    }
                                    return textView;
                                }

                            });

                            // Each related entry becomes a 64dp-high card that is appended to
                            // mPriceBanner. Tapping a card opens a new PlayerDetailActivity for
                            // that entry's id.
                            if (playerData.relation != null && playerData.relation.size() > 0) {
                                mReletiveBannerParent.setVisibility(View.VISIBLE);
                                int bootomBannerHeight = DensityUtil2.dp2px(mContext, 64);
                                int bootomBannerHPadding = DensityUtil2.dp2px(mContext, 20);
                                for (int index = 0; index < playerData.relation.size(); index++) {
                                    final PlayerDetailData.PlayerPriceData dt = playerData.relation.get(index);
                                    RelativeLayout priceLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_player_detail_price, null);
                                    ImageView itemImage = (ImageView) priceLayout.findViewById(R.id.item_image);
                                    TextView itemTitle = (TextView) priceLayout.findViewById(R.id.item_title);
                                    TextView itemPrice = (TextView) priceLayout.findViewById(R.id.item_price);

                                    // The card width is the measured text of a string containing
                                    // both the title and the price, measured with the price
                                    // TextView's paint. 20dp of padding is then added on each side
                                    // when the layout params are set.
                                    int itemWidth = (int) itemPrice.getPaint().measureText("# " + dt.service_title + " ¥" + dt.price + "元/" + dt.units + " #");

                                    priceLayout.setLayoutParams(new LinearLayout.LayoutParams(itemWidth + bootomBannerHPadding * 2, bootomBannerHeight));
                                    if (!isFinishing()) {
                                        Glide.with(PlayerDetailActivity.this)
                                                .load(dt.cover)
                                                .placeholder(R.drawable.icon_play_list_place_holder)
                                                .into(itemImage);
                                    }
                                    // A new detail screen is stacked on top of this one, so Back
                                    // returns to the current player.
                                    priceLayout.setOnClickListener(v -> {
                                        startActivity(new Intent(mContext, PlayerDetailActivity.class)
                                                .putExtra("play_id", dt.id));
                                    });
                                    itemTitle.setText("# " + dt.service_title);
                                    // Uses the same "¥ price元/units" format as the main price, but
                                    // with two sizes: 12dp for the ¥ sign and 16dp for everything
                                    // after it.
                                    String priceTxt = "¥ " + dt.price + "元/" + dt.units;
                                    SpannableString valueSp = new SpannableString(priceTxt);
                                    valueSp.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                    valueSp.setSpan(new AbsoluteSizeSpan(16, true), 1, priceTxt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                    itemPrice.setText(valueSp);
                                    mPriceBanner.addView(priceLayout);
                                }
                            } else {
                                mReletiveBannerParent.setVisibility(View.GONE);
                            }

                            final int commentCornerRadius = DensityUtil2.dp2px(mContext, 2);
                            final int hPadding = DensityUtil2.dp2px(mContext, 4);
                            final int textColor = Color.parseColor("#9c9c9c");

                            final int checkedTextColor = Color.parseColor("#fff5dc");

                            // One pill is created per entry in total_comment_star, with the text
                            // "#title(count)". Every pill shares the same light background, and
                            // the text is grey.
                            mCommentTagFlow.setAdapter(new TagAdapter<PlayerDetailData.PlyerCommentTagData>(playerData.total_comment_star) {
                                @Override
                                public View getView(FlowLayout parent, int position, PlayerDetailData.PlyerCommentTagData tag) {
                                    TextView textView = new TextView(mContext);
                                    textView.setTextColor(textColor);
                                    textView.setTextSize(12);
                                    textView.setText("#" + tag.title + "(" + tag.count + ")");
                                    textView.setPadding(hPadding * 2, hPadding, hPadding * 2, hPadding);
                                    textView.setBackground(DrawableUtil.createRoundDrawable((float) commentCornerRadius, checkedTextColor));
                                    // A blank title hides the pill and leaves the adapter's
                                    // positions unchanged.
                                    if (TextUtils.isEmpty(tag.title)) {
                                        textView.setVisibility(View.GONE);
                                    }
                                    return textView;
                                }

                            });
                        }
                    }

                    // Any detail failure dismisses the dialog and toasts the server's message.
                    // Only code 201 also closes the screen.
                    @Override
                    protected void onHandleError(int code, String desc) {
                        LoadingDialog.dismiss();
                        ToastUtil.error(mContext, desc).show();
                        if (code == 201) {
                            finish();
                        }
                    }
                }));
    }

    /**
     * The dialog is built only once. The click listeners are set again on every call, and each set
     * replaces the listener from the previous call.
     */
    private void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.tizi2_share_layout)
                    .setGravity(Gravity.BOTTOM)
                    .build();
        }
        View content = shareDialog.getContentView();
        TextView qqTv = (TextView) content.findViewById(R.id.qqTv);
        TextView wechatTv = (TextView) content.findViewById(R.id.wechatTv);
        TextView pengyouquanTv = (TextView) content.findViewById(R.id.pengyouquanTv);
        TextView jubaoTv = (TextView) content.findViewById(R.id.jubaoTv);
        ((TextView) content.findViewById(R.id.cancelBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        // The three share entries all send the same fixed title and text, plus playerData.url and
        // playerData.head. A success toast comes only from the callback's onSuccess. While
        // playerData is null, these taps do nothing.
        qqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerData != null) {
                    SocialShareUtils.shareToQQ(mContext, "桃宝宝分享", "我在桃宝宝发现了一个宝宝,大家快来围观！", playerData.url, playerData.head, new SocialShareUtils.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.success(mContext, "分享成功!").show();
                        }
                    });
                }
            }
        });
        wechatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerData != null) {
                    SocialShareUtils.shareToWechatFriends(mContext, "桃宝宝分享", "我在桃宝宝发现了一个宝宝,大家快来围观！", playerData.url, playerData.head, new SocialShareUtils.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.success(mContext, "分享成功!").show();
                        }
                    });
                }
            }
        });
        pengyouquanTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerData != null) {
                    SocialShareUtils.shareToWechatMoments(mContext, "桃宝宝分享", "我在桃宝宝发现了一个宝宝,大家快来围观！", playerData.url, playerData.head, new SocialShareUtils.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtil.success(mContext, "分享成功!").show();
                        }
                    });
                }
            }
        });
        // The report entry opens ReportActivity with the player's uid under "id" and the fixed
        // type "adder", then closes the sheet.
        jubaoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerData != null) {
                    startActivity(new Intent(mContext, ReportActivity.class)
                            .putExtra("id", playerData.uid)
                            .putExtra("type", "adder"));

                    shareDialog.dismiss();
                }
            }
        });

        shareDialog.show();
    }

    /**
     * The sheet is dismissed before super.onDestroy, so its window does not stay attached after
     * the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        super.onDestroy();
    }

}
