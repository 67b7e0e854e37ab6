/*
 * Lazily built view-pager page that shows chat rooms of one type: a header card for one
 * recommended room plus a two-column grid of the rest. onCreateViewLazy reads the type and
 * position arguments, wraps the content in a StatusLayoutManager, builds the grid adapter over the
 * rooms list and asks the presenter for the first page through loadRooms. The presenter answers
 * through the RoomListView methods: showRooms splits the result between the header
 * (displayedRooms, drawn by showTagRooms) and the grid (rooms). showRooms and hideLoading then
 * choose the empty or content state from displayedRooms and a room list.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.IndexTagListAdapter;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.bean.ChatRoomListData;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.RoomListModule;
import com.ralvoria.sayhi.dagger.mvp.presenter.ChatRoomListPresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.RoomListContract;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.widget.AViewPager;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TagItemFragment extends MvpFragment<ChatRoomListPresenter> implements RoomListContract.RoomListView {
    @BindView(R.id.lv_recommend)
    LinearLayout lvRecommend;
    @BindView(R.id.tagLayout)
    LinearLayout tagLayout;
    @BindView(R.id.coverImg)
    CircleImageView coverImg;
    @BindView(R.id.firstTag)
    RelativeLayout firstTag;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.moreLayout)
    RelativeLayout moreLayout;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.more_be)
    TextView moreBe;
    @BindView(R.id.nickeNameTv)
    TextView nickeNameTv;

    /**
     * Not bound by ButterKnife; onCreateViewLazy looks it up only after the status layout root has
     * been added to container.
     */
    RecyclerView recyclerView;
    IndexTagListAdapter adapter;

    /**
     * Backing list of the grid adapter: showRooms clears or extends it in place before
     * notifyDataSetChanged, and the click handler indexes it by adapter position.
     */
    List<ChatRoomListData> rooms = new ArrayList<>();
    /**
     * Rooms drawn in the header card; they are kept when showTagRooms gets an empty list, and they
     * count toward choosing between the empty view and the content.
     */
    List<ChatRoomListData> displayedRooms = new ArrayList<>();

    /**
     * Room type from the "type" argument, passed to the presenter; the value "-1" means no header
     * room, so every room goes to the grid.
     */
    private String type;

    private int position;

    StatusLayoutManager statusManager;

    public static TagItemFragment newInstance(Bundle bundle) {
        TagItemFragment fragment = new TagItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Optional; when it is set before onCreateViewLazy, the content view is registered with it for
     * this page's position.
     */
    private AViewPager viewPager;

    public void setViewPager(AViewPager viewPager) {
        this.viewPager = viewPager;
        Log.e("TAG", "setViewPager:" + viewPager);
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createTagItemFragmentSubcomponent(new RoomListModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        displayedRooms.clear();
        Bundle bundle = getArguments();
        // getArguments() must be non-null, as newInstance sets it; a fragment without arguments
        // throws a NullPointerException here.
        type = bundle.getString("type");
        position = bundle.getInt("position");
        if (viewPager != null) {
            viewPager.setViewForPosition(getContentView(), position);
        }
        Glide.with(context).load(R.drawable.icon_black_cover_ear).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivLive);
        statusManager = StatusLayoutManager.newBuilder(context)
                .contentView(R.layout.lay_tagitem_content)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry reloads the first page with both flags false, the same call made
                        // at the end of onCreateViewLazy.
                        loadRooms(false, false);
                    }
                }).build();
        // Added before the recycler view lookup below, so that lookup also covers the views of the
        // status layout.
        container.addView(statusManager.getRootLayout());
        recyclerView = (RecyclerView) findViewById(R.id.recyvlerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new IndexTagListAdapter(context, R.layout.index_tag_list_item, rooms);
        adapter.setHasStableIds(true);
        adapter.setFragment(this);
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position indexes rooms, which excludes the header room: with type "2" and a
                // server list A, B, C, position 0 is B.
                ChatRoomListData room = rooms.get(position);
                Log.e("roomsize", rooms.size() + " position:" + position);
                GoingChatRoomData roomData = new GoingChatRoomData();
                roomData.chatroom_id = room.getId();
                roomData.easemob_chatroom_id = room.getEasemob_chatroom_id();
                roomData.title = room.getTitle();
                roomData.uid = room.getUid();
                roomData.anchor_nickname = room.getAnchor_nickname();
                roomData.nickname = room.getNickname();
                // The full room data is stored as IndexChatRoomFragment's current room, while the
                // activity is started with only the room id.
                IndexChatRoomFragment.setCurrentRoom(roomData);
                GoingChatRoomActivity.start(context, room.getId());
            }
        });
        recyclerView.setAdapter(adapter);
        loadRooms(false, false);
    }

    /**
     * Draws the header card from displayedRooms. Each loop pass writes the same views, so with
     * several rooms the last one's title, cover, tags and click target remain; showRooms passes at
     * most one room.
     */
    public void showTagRooms(List<ChatRoomListData> rooms) {
        // An empty list leaves the previous header rooms in place, and the header is redrawn from
        // them.
        if (rooms.size() != 0) {
            displayedRooms.clear();
        }
        displayedRooms.addAll(rooms);
        if (displayedRooms.size() != 0) {
            moreLayout.setVisibility(View.VISIBLE);
            for (final ChatRoomListData room : displayedRooms) {
                firstTag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoingChatRoomActivity.start(context, room.getId());
                    }
                });
                titleTv.setText("[" + room.getType() + "]" + room.getTitle());
                people.setText(room.getPeople() + "");
                // An empty anchor nickname shows a fixed placeholder; any other value, including
                // null, is shown after a fixed label prefix.
                if(!"".equalsIgnoreCase(room.getAnchor_nickname())){
                    nickeNameTv.setText("".equalsIgnoreCase(room.getAnchor_nickname())?"":"[接待]" + room.getAnchor_nickname());
                }else {
                    nickeNameTv.setText("虚位以待");
                }
                if (!isDetached()) {
                    // The measured size of the cover view goes into the image URL: a 120 by 120
                    // view yields cover + "?imageView2/0/w/120/h/120"; before layout both are 0.
                    int width = coverImg.getMeasuredWidth();
                    int height = coverImg.getMeasuredHeight();
                    String url = room.getCover() + "?imageView2/0/w/" + width + "/h/" + height;
                    Glide.with(this)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .centerCrop()
                            .error(R.mipmap.ic_launcher)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(coverImg);
                }

                tagLayout.removeAllViews();
                for (ChatRoomListData.TypeTagBean tagBean : room.getType_tag()) {
                    TextView title = new TextView(context);
                    title.setPadding(20, 5, 20, 5);
                    title.setText(tagBean.getTitle());
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    // Server colors come without '#': "ff6600" becomes "#ff6600"; a value that
                    // Color.parseColor cannot read throws IllegalArgumentException.
                    title.setTextColor(Color.parseColor("#" + tagBean.getTitle_color()));
                    float[] outerRadii = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
                    RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);
                    ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
                    shapeDrawable.getPaint().setColor(Color.parseColor("#" + tagBean.getBg_color()));
                    title.setBackground(shapeDrawable);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = 8;
                    tagLayout.addView(title, params);

                }
            }

        }
    }

    @Override
    public void showRooms(List<ChatRoomListData> rooms, boolean isMore) {
        // A result that is not "more" replaces the grid and the header; a "more" result only
        // appends to the grid.
        if (!isMore) {
            this.rooms.clear();
            List<ChatRoomListData> recommend = new ArrayList<>();
            // unless the type is "-1", the first room goes to the header instead of the grid
            for (int i = 0; i < rooms.size(); i++) {
                ChatRoomListData data = rooms.get(i);
                // Example: five rooms with type "2" give one header room and four grid rooms; with
                // type "-1" all five go to the grid.
                if (i < 1) {
                    if (!"-1".equalsIgnoreCase(type)) {
                        recommend.add(data);
                    } else {
                        this.rooms.add(data);
                    }
                } else {
                    this.rooms.add(data);
                }
            }
            if (!"-1".equalsIgnoreCase(type)) {
                showTagRooms(recommend);
            }
            // This checks the received list, so a single room that went only to the header still
            // shows moreBe.
            if (rooms.size() > 0) {
                moreBe.setVisibility(View.VISIBLE);
            } else {
                moreBe.setVisibility(View.INVISIBLE);
            }
        } else {
            // An empty extra page changes nothing: there is no notify and no status change.
            if (rooms.size() == 0) {
                return;
            }

            this.rooms.addAll(rooms);
        }
        adapter.notifyDataSetChanged();
        // Here rooms is the parameter, the list just received, not the field; a refresh that
        // returns nothing while an old header room remains in displayedRooms shows the content.
        if (displayedRooms.size() == 0 && rooms.size() == 0) {
            statusManager.showEmptyData();
        } else {
            statusManager.showContent();
        }
    }

    @Override
    public void hideLoading() {
        // Unlike in showRooms, rooms here is the field, so the grid's current size counts.
        if (displayedRooms.size() == 0 && rooms.size() == 0) {
            statusManager.showEmptyData();
        } else {
            statusManager.showContent();
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.error(context, msg).show();
    }

    /**
     * Both flags go to the presenter unchanged along with the type; this fragment calls it only
     * with both flags false.
     */
    public void loadRooms(boolean append, boolean loadMore) {
        presenter.loadChatRooms(type, append, loadMore);
    }
}
