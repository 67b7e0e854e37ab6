/*
 * Builds the chat-room home screen: a banner carousel, a scrolling ranking strip, a tabbed pager
 * of room lists, and a floating card for the room the user is currently in. On lazy view creation
 * it wires listeners, wraps the tab content in a status layout, and asks the presenter for
 * banners, rankings and tags; the presenter answers through the show* view methods. The static
 * current room is refreshed on each resume and after host-leave or mute callbacks, which arrive
 * because the fragment registers itself with ChatRoomManager1 for its whole lifetime.
 * Pull-to-refresh and load-more are forwarded to the selected tag page, and are ended by a
 * BooleanHolder EventBus event.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.netease.nim.uikit.ChatRoomCallback;
import com.netease.nim.uikit.ChatRoomManager1;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.bean.ChatRoomTag;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.bean.QuickRoomBean;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.ChatRoomModule;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatRoomContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.IndexChatRoomPaiHang;
import com.ralvoria.sayhi.ui.view.activity.chat.event.CloseChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.BangDanActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.ChatManagerActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.BooleanHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.ChatRoomFragment;
import com.ralvoria.sayhi.ui.view.activity.common.CommonSearchActivity;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.sayhi.ui.view.activity.wallet.Wallet_DiRechargeActivity;
import com.ralvoria.sayhi.widget.AViewPager;
import com.ralvoria.sayhi.widget.DragFloatLayout;
import com.ralvoria.sayhi.widget.LimitScrollerView;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zhouwei.mzbanner.MZBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves two roles: as ChatRoomCallback it receives room events from ChatRoomManager1, and as
 * ChatRoomContract.ChatRoomView it receives the presenter's loaded data.
 */
public class IndexChatRoomFragment extends MvpFragment<ChatRoomPresenter> implements ChatRoomCallback, ChatRoomContract.ChatRoomView {
    @BindView(R.id.searchBtn)
    ImageButton searchBtn;
    @BindView(R.id.chatRoomCover)
    CircleImageView chatRoomCover;
    @BindView(R.id.chatRoomNameTv)
    TextView chatRoomNameTv;
    @BindView(R.id.chatRoomMasterTv)
    TextView chatRoomMasterTv;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshlayout;
    @BindView(R.id.banner)
    MZBannerView<IndexChatRoomBanner> banner;
    @BindView(R.id.limitScroll)
    LimitScrollerView limitScroll;
    @BindView(R.id.indicator)
    ScrollIndicatorView indicator;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.floatLayout)
    DragFloatLayout floatLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_addroom)
    ImageView addRoom;
    /**
     * Not bound by ButterKnife, because the pager only exists inside the status layout's content
     * view, which is added in onCreateViewLazy.
     */
    AViewPager viewPager;
    IndicatorViewPager indicatorViewPager;


    /**
     * The same list instance is handed to TagPagerAdapter, so clearing and refilling it in
     * showTags changes what the adapter reports.
     */
    List<ChatRoomTag> tags = new ArrayList<>();
    /**
     * Keyed by page position and filled as the adapter creates pages; a later page created for the
     * same position replaces the earlier entry.
     */
    Map<Integer,TagItemFragment> tagFragments = new HashMap<>();
    TagPagerAdapter tagAdapter;
    /**
     * Stays null until the first indicator page change, so refresh and load-more must handle the
     * null case.
     */
    TagItemFragment currentTagFragment;
    StatusLayoutManager statusLayoutManager;
    /**
     * Static, so every instance and the click handlers read the room last passed to
     * setCurrentRoom; a null value or a chatroom_id of zero or less means the user is in no room.
     */
    public static GoingChatRoomData currentRoom;
    /**
     * Kept in the same order as the pages given to the banner view, so a click position indexes
     * straight into it.
     */
    List<IndexChatRoomBanner> banners = new ArrayList<>();

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createIndexChatRoomFragmentSubcomponent(new ChatRoomModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_indexchatroom;
    }

    /**
     * 聊天室列表接收消息事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecivedListMessage(BooleanHolder messages){
        // A true flag ends a load-more and a false flag ends a refresh, so a tag page can stop
        // whichever spinner it started.
        if (messages.getFlag()){
            refreshlayout.finishLoadMore();
        }else {
            refreshlayout.finishRefresh();
        }

    }

    /**
     * Search entry points open the search screen with search type 0; the floating card's cover,
     * name and host open the current room; closeTv re-enters it through the presenter; the add
     * button runs createQuickRoom.
     */
    @OnClick({R.id.rl_search,R.id.searchBtn, R.id.chatRoomCover, R.id.chatRoomMasterTv, R.id.chatRoomNameTv, R.id.closeTv,R.id.iv_addroom})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_search:
            case R.id.searchBtn:
                Intent i = new Intent(context, CommonSearchActivity.class);
                i.putExtra("searchType",0);
                startActivity(i);
                break;
            case R.id.chatRoomCover:
            case R.id.chatRoomMasterTv:
            case R.id.chatRoomNameTv:
                // Taps are ignored while no valid room is set, which is also when the floating
                // card is hidden.
                if(currentRoom==null || currentRoom.chatroom_id<=0)
                    return;
                GoingChatRoomActivity.start(context,currentRoom.chatroom_id);
                break;
            case R.id.closeTv:
                if(currentRoom==null || currentRoom.chatroom_id<=0)
                    return;
                // Resets ChatRoomFragment's static last-joined id to an empty string before the
                // presenter enters the room.
                ChatRoomFragment.lastJoinedRoomId = "";
                presenter.enterRoom(context,currentRoom.chatroom_id,currentRoom.easemob_chatroom_id);
                break;
            case R.id.iv_addroom:
                createQuickRoom();

                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for the user's own room state, then acts on the returned code: 221 creates a
     * quick room and opens it, 222 opens the existing room id, and 223 opens ChatManagerActivity
     * with role 1, source 1 and both room ids. Any other code does nothing.
     */
    private void createQuickRoom() {
        // The dialog is dismissed at the start of both the success and the error callback, so it
        // never outlives this request.
        LoadingDialog.show(getContext(), "");
        ApiClient.getApi().getMyChatRoomData().enqueue(new ApiCallback<ApiResponse<MyChatRoomBean>>() {
            @Override
            public void onSuccess(ApiResponse<MyChatRoomBean> myChatRoomBeanApiResponse) {
                LoadingDialog.dismiss();
                MyChatRoomBean myChatRoomBean = myChatRoomBeanApiResponse.getT();
                // A response without a body ends the flow silently, after the dialog has already
                // been dismissed.
                if (myChatRoomBean == null) {
                    return;
                }
                switch (myChatRoomBean.getCode()) {
                    case 221://创建房间
                        LoadingDialog.show(getContext(), "发布聊天室中...");
                        // The create request runs on the io scheduler and delivers to the main
                        // thread, so its callbacks can touch the dialog, toasts and activities.
                        ApiClient.getRxApi().createQuickRoom().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new ResultObserver<ApiResponse<QuickRoomBean>>() {
                                    @Override
                                    public void onSuccess(ApiResponse<QuickRoomBean> quickRoomApiResponse) {
                                        LoadingDialog.dismiss();
                                        ToastUtil.success(getContext(), quickRoomApiResponse.getInfo()).show();
                                        // Opens the room that was just created, using the id from
                                        // the response body.
                                        GoingChatRoomActivity.start(context, quickRoomApiResponse.getT().getId());
                                    }

                                    @Override
                                    public void onErrors(String errors) {
                                        LoadingDialog.dismiss();
                                        ToastUtil.info(getContext(), "").show();
                                    }
                                });
                        break;
                    case 222://加入房间
                        GoingChatRoomActivity.start(context, myChatRoomBean.getChatroom_id());
                        break;
                    case 223:
                        // The bundle keys must match what ChatManagerActivity reads; the
                        // chatroom_id and easemob_chatroom_id values come from the same response.
                        Bundle bundle = new Bundle();
                        bundle.putInt("mRole", 1);
                        bundle.putInt("from", 1);
                        bundle.putInt("chatroom_id", myChatRoomBean.getChatroom_id());
                        bundle.putString("easemob_chatroom_id", myChatRoomBean.getEasemob_chatroom_id());
                        ChatManagerActivity.start(context, bundle);
                        break;
                }
            }

            @Override
            public void onError(String message) {
                LoadingDialog.dismiss();
                ToastUtil.error(context, message).show();
            }
        });
    }

    /**
     * Plain factory with no arguments; all state is loaded after the view is created.
     */
    public static IndexChatRoomFragment newInstance() {
        return new IndexChatRoomFragment();
    }

    /**
     * Writes the shared static field, so the value is visible to every instance of this fragment.
     */
    public static void setCurrentRoom(GoingChatRoomData currentRoom) {
        IndexChatRoomFragment.currentRoom = currentRoom;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for room callbacks for the fragment's whole lifetime; the matching removal is
        // in onDestroy.
        ChatRoomManager1.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatRoomManager1.remove(this);
    }

    /**
     * A toast is shown only while the fragment is resumed, but the current room is reloaded and a
     * CloseChatRoomEvent is posted either way, so the floating card and open room screens can
     * react even in the background.
     */
    @Override
    public void onHostLeave(String msg) {
        if (isResumed()) {
            ToastUtil.normal(context, msg).show();
        }
        presenter.loadGoingRoom();
        EventBus.getDefault().post(new CloseChatRoomEvent());
    }

    @Override
    public void onShutOffMember(int uid, String msg) {
        // Reacts only when the muted uid is the logged-in user; events about other members are
        // ignored.
        if (AppConfig.uid == uid) {
            if (isResumed()) {
                ToastUtil.normal(context, msg).show();
            }
            presenter.loadGoingRoom();
            EventBus.getDefault().post(new CloseChatRoomEvent());
        }
    }

    /**
     * Order matters here: EventBus is registered first so list-finish events are caught, and the
     * status layout's root must be added to contentLayout before the pager can be looked up inside
     * it. The adapter and page listener are set before loadTags so that showTags has an adapter to
     * notify.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        EventBus.getDefault().register(this);
        refreshlayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.loadBanners();
                presenter.loadRankings();
                if (null != currentTagFragment) {
                    currentTagFragment.loadRooms(false, true);
                } else {
                    // With no selected page nothing would post a BooleanHolder event, so the
                    // refresh is ended right away to keep the spinner from hanging.
                    refreshlayout.finishRefresh();
                }
            }
        });
        refreshlayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (null != currentTagFragment) {
                    currentTagFragment.loadRooms(true, true);
                } else {
                    refreshlayout.finishLoadMore();
                }
            }
        });
        banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                // The click position indexes the fragment's own banners list, which showBanners
                // passes to setPages.
                IndexChatRoomBanner banner = banners.get(i);
                openBanner(banner);
            }
        });
        limitScroll.setOnItemClickListener(new LimitScrollerView.OnItemClickListener() {
            @Override
            public void onItemClick(Object object) {
                IndexChatRoomPaiHang indexChatRoomPaiHang = (IndexChatRoomPaiHang) object;
                // The ranking type is passed minus one as the third argument, so type 3 becomes 2
                // and type 1 becomes 0.
                BangDanActivity.start(context,1,0,indexChatRoomPaiHang.getType()-1,0);
            }
        });
        // The content, empty, error, loading and network-error views are all supplied here; the
        // retry button (button_try) reloads the tags, which in turn calls showContent.
        statusLayoutManager = StatusLayoutManager.newBuilder(context).contentView(R.layout.layout_indexchatroomcontent).emptyDataView(R.layout.activity_emptydata).errorView(R.layout.activity_error).loadingView(R.layout.activity_loading).netWorkErrorView(R.layout.activity_error).retryViewId(R.id.button_try).onRetryListener(new com.free.statuslayout.manager.OnRetryListener() {
            @Override
            public void onRetry() {
                presenter.loadTags();
            }
        }).build();

        contentLayout.addView(statusLayoutManager.getRootLayout());

        viewPager = (AViewPager) findViewById(R.id.viewpager);
        // The selected tab is drawn black at 15.6 (12 × 1.3) and unselected tabs in the app text
        // color at 12, which is why tab widths below are scaled by 1.3.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(Color.BLACK, getResources().getColor(R.color.sayhi_text)).setSize(12 * 1.3f, 12));
        // The slide bar under the selected tab uses the app text color with a height of 4.
        indicator.setScrollBar(new ColorBar(getContext(), getResources().getColor(R.color.sayhi_text), 4));
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        // Uses the child fragment manager, so the tag pages are nested in this fragment and share
        // its lifecycle.
        tagAdapter = new TagPagerAdapter(getChildFragmentManager(), tags);


        indicatorViewPager.setAdapter(tagAdapter);
        indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // The map may not yet hold a fragment for this position, in which case
                // currentTagFragment becomes null and refresh falls back to finishing at once.
                currentTagFragment = tagFragments.get(currentItem);
                viewPager.setCurrentPage(currentItem);
                viewPager.setFocusable(false);
            }
        });
        presenter.loadBanners();
        presenter.loadRankings();
        presenter.loadTags();
    }

    /**
     * Returns the left offset plus the width of the text's drawn bounds in pixels, or 0 for a null
     * view; empty text gives an empty rect and so 0.
     */
    private int measureTextWidth(TextView text) {
        int width = 0;
        if (text != null) {
            Rect rect = new Rect();
            String str = text.getText().toString();
            TextPaint paint = text.getPaint();
            paint.getTextBounds(str, 0, str.length(), rect);
            width = rect.left + rect.width();
        }
        return width;
    }

    /**
     * Posting to the view defers the work until after layout, so the measured size is known; that
     * size is appended to the image address to request a matching image.
     */
    private void loadCover(final String src, final CircleImageView imageView) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getMeasuredWidth();
                int height = imageView.getMeasuredHeight();
                // Stops if the fragment has been removed before the posted runnable runs, so Glide
                // is not tied to a fragment that is no longer attached.
                if (!isAdded() || isDetached())
                    return;
                Glide.with(IndexChatRoomFragment.this)
                        .load(src + "?imageView2/0/w/" + width + "" + height)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(imageView);
            }
        });
    }

    /**
     * Reloads the current room on every resume, so the floating card reflects a room joined or
     * left on another screen; the ranking scroll restarts here and is cancelled in onPauseLazy.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        presenter.loadGoingRoom();
        limitScroll.startScroll();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        limitScroll.cancel();
    }

    //   ChatRoomContract
    @Override
    public void showBanners(List<IndexChatRoomBanner> data) {
        // The list is copied into the fragment's own list; empty data returns before the banner is
        // made visible, so it keeps its previous visibility.
        this.banners.clear();
        this.banners.addAll(data);
        if (this.banners.size() == 0)
            return;
        banner.setVisibility(View.VISIBLE);
        // Runs after layout so the banner's measured size is real; the height is then fixed in the
        // layout params, and every holder gets the same width and height.
        banner.post(new Runnable() {
            @Override
            public void run() {
                final int width = banner.getMeasuredWidth();
                final int height = banner.getMeasuredHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
                layoutParams.height = height;
                banner.setLayoutParams(layoutParams);
                banner.setPages(banners, new com.zhouwei.mzbanner.holder.MZHolderCreator() {
                    @Override
                    public com.zhouwei.mzbanner.holder.MZViewHolder createViewHolder() {
                        return new BannerHolder(width, height);
                    }
                });
                banner.start();
            }
        });
    }


    @Override
    public void showRanking(List<IndexChatRoomPaiHang> list) {
        // A new adapter is created for each result, and setData starts the scrolling once the list
        // is in place.
        limitScroll.setVisibility(View.VISIBLE);
        LimitScrollerAdapter adapter = new LimitScrollerAdapter();
        limitScroll.setDataAdapter(adapter);
        adapter.setData(list);
    }

    @Override
    public void showTags(List<ChatRoomTag> list) {
        // After the pager is notified, the first tag whose id is 0 is selected; for ids [5, 0, 3]
        // page 1 is chosen, and with no id 0 the current page is left as it is.
        statusLayoutManager.showContent();
        tags.clear();
        tags.addAll(list);
        tagAdapter.notifyDataSetChanged();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId()==0) {
                indicatorViewPager.setCurrentItem(i, true);
                break;
            }
        }

    }

    @Override
    public void showGoingRoom(final GoingChatRoomData room) {
        // Stored before the check, so a null or non-positive room clears the shared current room
        // and hides the floating card.
        setCurrentRoom(room);
        if(currentRoom== null ||currentRoom.chatroom_id<=0){
            floatLayout.setVisibility(View.GONE);
            return;
        }
        floatLayout.setVisibility(View.VISIBLE);
        chatRoomCover.post(new Runnable() {
            @Override
            public void run() {
                int width = chatRoomCover.getMeasuredWidth();
                int height = chatRoomCover.getMeasuredHeight();
                // Loaded after layout so the request carries the cover's measured size; the
                // launcher icon is shown while loading and on failure.
                Glide.with(context).load(room.cover + "?imageView2/0/w/" + width + "" + height)
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .centerCrop()
                        .into(chatRoomCover);
            }
        });
        chatRoomNameTv.setText(room.title);
        // An empty nickname is replaced by a run of spaces rather than left as empty text.
        chatRoomMasterTv.setText("".equals(room.nickname)?"       ":room.nickname);
    }

    @Override
    public void showError(String message) {
        ToastUtil.error(context, message).show();
    }

    /**
     * Feeds the ranking strip: one inflated row per ranking entry, built fresh on each getView
     * call.
     */
    class LimitScrollerAdapter implements LimitScrollerView.DataAdapter {
        private List<IndexChatRoomPaiHang> data;

        public void setData(List<IndexChatRoomPaiHang> data) {
            this.data = data;
            limitScroll.startScroll();
        }

        @Override
        public int getCount() {
            // Reports zero rows until setData has been called with a non-null list.
            return data == null ? 0 : data.size();
        }

        @Override
        public View getView(int position) {
            IndexChatRoomPaiHang indexChatRoomPaiHang = data.get(position);
            View view = LayoutInflater.from(context).inflate(R.layout.limit_scroller_item, null, false);
            // The ranking item is stored as the row's tag; the strip's click listener casts the
            // object it receives to this same type.
            view.setTag(indexChatRoomPaiHang);
            TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
            CircleImageView img1 = view.findViewById(R.id.img1);
            CircleImageView img2 = view.findViewById(R.id.img2);
            CircleImageView img3 = view.findViewById(R.id.img3);
            ImageView ivPosition =  view.findViewById(R.id.iv_position);
            String title = "";
            // Types 1, 2 and 3 each load their own badge drawable into ivPosition, while the title
            // text is empty for every type; other types get no badge. Each load is skipped if the
            // fragment has no context.
            switch (indexChatRoomPaiHang.getType()) {
                case 1:
                    title = "";
                    if (IndexChatRoomFragment.this.getContext() != null){
                        Glide.with(IndexChatRoomFragment.this.getContext()).load(R.drawable.bang_three).into(ivPosition);
                    }
                    break;
                case 2:
                    title = "";
                    if (IndexChatRoomFragment.this.getContext() != null){
                        Glide.with(IndexChatRoomFragment.this.getContext()).load(R.drawable.bang_two).into(ivPosition);
                    }
                    break;
                case 3:
                    title = "";
                    if (IndexChatRoomFragment.this.getContext() != null){
                        Glide.with(IndexChatRoomFragment.this.getContext()).load(R.drawable.bang_one).into(ivPosition);
                    }
                    break;
            }
            titleTv.setText(title);
            List<IndexChatRoomPaiHang.DataBean> dataBeans = indexChatRoomPaiHang.getData();
            // Only the first three entries fill img1 to img3, and later ones are ignored. A null
            // entry is skipped and leaves its image in the layout's default visibility. Type 1
            // rows show each entry's cover, while all other types show its head image.
            for (int i = 0; i < dataBeans.size(); i++) {
                IndexChatRoomPaiHang.DataBean dataBean = dataBeans.get(i);
                if (dataBean == null)
                    continue;
                switch (i) {
                    case 0:
                        img1.setVisibility(View.VISIBLE);
                        loadCover(indexChatRoomPaiHang.getType()==1?dataBean.getCover():dataBean.getHead(), img1);
                        break;
                    case 1:
                        img2.setVisibility(View.VISIBLE);
                        loadCover(indexChatRoomPaiHang.getType()==1?dataBean.getCover():dataBean.getHead(), img2);
                        break;
                    case 2:
                        img3.setVisibility(View.VISIBLE);
                        loadCover(indexChatRoomPaiHang.getType()==1?dataBean.getCover():dataBean.getHead(), img3);
                        break;
                }
            }
            return view;
        }
    }

    /**
     * Holds the banner's measured size so that each page view matches the banner and the image
     * request asks for that size.
     */
    public class BannerHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<IndexChatRoomBanner> {
        private ImageView imageView;
        private int width, height;

        public BannerHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public View createView(Context context) {
            // 这里返回的是你在界面上要显示的Banner图像View
            imageView = new ImageView(context);
            // The view is sized to the measured banner, and FIT_XY stretches the image to fill it
            // exactly.
            imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void onBind(Context context, int position, final IndexChatRoomBanner data) {
            // 数据绑定
            if (data == null || getActivity() == null || isDetached())
                return;
            // RESULT disk caching in Glide keeps the transformed image rather than the original
            // source.
            Glide.with(IndexChatRoomFragment.this)
                    .load(data.getImgpic() + "?imageView2/0/w/" + width + "" + height)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(imageView);
        }
    }

    /**
     * Maps a banner type to a screen: 14 recharge, 15 a chat room by urlid, 16 a user page by
     * urlid, 17 the in-app web view with address, share link, title and description, and 18 the
     * address handed to the system. Any other type starts nothing.
     */
    public void openBanner(IndexChatRoomBanner bean) {
        Intent intent = null;
        try {
            switch (bean.getType()) {
                case 14:// 充值
                    intent = new Intent(context, Wallet_DiRechargeActivity.class);
                    break;
                case 15:// 聊天室
                    intent = new Intent(context, GoingChatRoomActivity.class);
                    intent.putExtra("chatroom_id", bean.getUrlid());
                    break;
                case 16:// 个人主页
                    intent = new Intent(context, NewUserCenterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", bean.getUrlid());
                    intent.putExtras(bundle);
                    break;
                case 17:// 打开网页
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("url",bean.getAddress());
                    intent.putExtra("share_url",bean.getShare_url());
                    intent.putExtra("title",bean.getTitle());
                    intent.putExtra("content",bean.getDescribe());
                    break;
                // Uses the generic VIEW action with the parsed address, so the system chooses
                // which app handles it.
                case 18:
                    intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(bean.getAddress());
                    intent.setData(content_url);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            intent = null;
        }
        if (intent != null)
            startActivity(intent);
    }


    /**
     * Balances the EventBus registration made in onCreateViewLazy, so events stop once the view is
     * gone.
     */
    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Pages are built on demand from the tag list shared with the fragment, and each created page
     * is recorded in tagFragments under its position.
     */
    public class TagPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<ChatRoomTag> tags = new ArrayList<>();

        public TagPagerAdapter(FragmentManager fragmentManager,List<ChatRoomTag> tags) {
            super(fragmentManager);
            this.tags = tags;
        }

        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.layout_tab_index_item, container, false);
            }

            TextView textView = (TextView) convertView;
            textView.setText(tags.get(position).getTitle());
            // Widens the tab to 1.3 times its text width plus 12dp, leaving room for the selected
            // text drawn 1.3 times larger; 40px of text gives 52px plus 12dp.
            textView.setWidth((int) (1.3f * measureTextWidth(textView)) + DensityUtil.dip2px(getApplicationContext(), 12));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // The page gets the tag id as a string under "type" plus its position, and shares the
            // outer pager through setViewPager.
            Bundle bundle = new Bundle();
            bundle.putString("type",tags.get(position).getId()+"");
            bundle.putInt("position",position);
            TagItemFragment fragment = TagItemFragment.newInstance(bundle);
            fragment.setViewPager(viewPager);
            tagFragments.put(position,fragment);
            return fragment;
        }
    }
}
