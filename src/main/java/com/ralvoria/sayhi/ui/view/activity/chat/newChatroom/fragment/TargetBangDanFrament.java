/*
 * Shows a chat room ranking: a podium header with the top three entries and a scrolling list below
 * it, inside a status layout that switches between loading, content, empty-data and error views.
 * onCreateViewLazy reads the room id, parentType, dataType, category and role from the arguments,
 * builds the status layout and the list, and labels the total row by parentType. It then asks the
 * presenter for the first load. The presenter answers through the RankContract view callbacks:
 * showRank sends the first three entries to showTopList and appends every entry to dataList, which
 * the list adapter shares. When parentType is 1 the entries are drawn as rooms (cover, title, room
 * link); otherwise they are drawn as users (avatar, nickname, profile link).
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.RankModule;
import com.ralvoria.sayhi.dagger.mvp.contract.RankContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.BangDanPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.sayhi.misc.image.ImageCallback;
import com.ralvoria.sayhi.misc.image.ImageLoader;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.GoingChatRoomActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter.BangDanTagFragmentAdapter;
import com.ralvoria.sayhi.ui.view.activity.mine.NewUserCenterActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class TargetBangDanFrament extends MvpFragment<BangDanPresenter> implements RankContract.RankView {
    @BindView(R.id.contentLayout)
    FrameLayout contentLayout;
    /**
     * Its root is placed inside contentLayout, and every status callback below (showRetry,
     * showLoading, hideLoading, showEmpty, showRank) works by switching what this manager
     * displays.
     */
    StatusLayoutManager statusManager;
    View whiteBgLayout;
    LinearLayout holderLayout;
    CircleImageView secondImg;
    CircleImageView firstImg;
    CircleImageView thirdImg;
    TextView secondNickNameTv;
    ImageView secondImgSex;
    ImageView secondImgVip;
    TextView secondMoneyTv;
    TextView firstNickNameTv;
    ImageView firstImgSex;
    ImageView firstImgVip;
    TextView firstMoneyTv;
    TextView thirdNickNameTv;
    ImageView thirdImgSex;
    ImageView thirdImgVip;
    TextView thirdMoneyTv;
    LinearLayout gongxianLayout;
    TextView allMoneyTv;
    TextView hejiTv;
    LRecyclerView recyclerView;
    LRecyclerViewAdapter recyclerAdapter;
    /**
     * These three values are read once from the arguments and passed unchanged to every presenter
     * load call.
     */
    int chatRoomId;
    int parentType;
    int dataType;
    /**
     * This is the same list instance the adapter receives, so it is only changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    List<BangDanResult.DataBean> dataList = new ArrayList<>();
    /**
     * This is filled only by showTopList, and only its first three positions are ever drawn.
     */
    List<BangDanResult.DataBean> topList = new ArrayList<>();
    /**
     * Category and role are used only in showError, where they decide whether the
     * total-contribution row is visible.
     */
    int category;
    int role;

    /**
     * The bundle should carry the keys "chatRoomId", "parentType", "data_type", "category" and
     * "role"; getInt returns 0 for any key that is missing.
     */
    public static TargetBangDanFrament newInstance(Bundle bundle) {
        TargetBangDanFrament fragment = new TargetBangDanFrament();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        // Builds a subcomponent whose RankModule is given this fragment as the view, and this call
        // fills the presenter field.
        appComponent.createTargetBangDanFragmentSubcomponent(new RankModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bangdantag;
    }

    @Override
    protected void onCreateViewLazy(Bundle bundle) {
        super.onCreateViewLazy(bundle);
        // Both lists are emptied so that a newly created view starts with no entries left over
        // from an earlier load.
        topList.clear();
        dataList.clear();
        // The arguments must have been set, as newInstance does; getArguments returns null
        // otherwise, and the reads below would then fail.
        Bundle arguments = getArguments();
        chatRoomId = arguments.getInt("chatRoomId");
        parentType = arguments.getInt("parentType");
        dataType = arguments.getInt("data_type");
        category=arguments.getInt("category");
        role=arguments.getInt("role");
        // The retry button inside the error view reloads through loadBangDanPage with false.
        statusManager = StatusLayoutManager.newBuilder(context)
                .contentView(R.layout.layout_bangdanlist_content)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        presenter.loadBangDanPage(chatRoomId,parentType, dataType, false);
                    }
                })
                .build();
        // After this, the status manager controls which of its views appears inside contentLayout.
        contentLayout.addView(statusManager.getRootLayout());
        whiteBgLayout = findViewById(R.id.whiteBgLayout);
        holderLayout = (LinearLayout) findViewById(R.id.holderLayout);
        secondImg = (CircleImageView) findViewById(R.id.secondImg);
        firstImg = (CircleImageView) findViewById(R.id.firstImg);
        thirdImg = (CircleImageView) findViewById(R.id.thirdImg);
        secondImgSex = (ImageView) findViewById(R.id.secondImgSex);
        secondNickNameTv = (TextView) findViewById(R.id.secondNickNameTv);
        secondImgVip = (ImageView) findViewById(R.id.secondImgVip);
        secondMoneyTv = (TextView) findViewById(R.id.secondMoneyTv);
        firstImgSex = (ImageView) findViewById(R.id.firstImgSex);
        firstNickNameTv = (TextView) findViewById(R.id.firstNickNameTv);
        firstImgVip = (ImageView) findViewById(R.id.firstImgVip);
        firstMoneyTv = (TextView) findViewById(R.id.firstMoneyTv);
        thirdImgSex = (ImageView) findViewById(R.id.thirdImgSex);
        thirdNickNameTv = (TextView) findViewById(R.id.thirdNickNameTv);
        thirdImgVip = (ImageView) findViewById(R.id.thirdImgVip);
        thirdMoneyTv = (TextView) findViewById(R.id.thirdMoneyTv);
        gongxianLayout = (LinearLayout) findViewById(R.id.gongxianLayout);
        hejiTv = (TextView) findViewById(R.id.hejiTv);
        allMoneyTv = (TextView) findViewById(R.id.allMoneyTv);


        recyclerView = (LRecyclerView) findViewById(R.id.recyvlerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Pull-to-refresh reloads through loadBangDan with false, while the first load below
        // passes true.
        recyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadBangDan(chatRoomId,parentType, dataType, false);
            }
        });
        // Load-more never requests another page; it calls showRefresh, which only marks the list
        // as having no more data.
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                showRefresh();
            }
        });
        // Any parentType other than 1, 2 or 3 keeps this default label and gets no drawable.
        String hejiStr = "合计贡献:";
        Drawable drawable = null;
        switch (parentType) {
            case 1:
                hejiStr = "合计贡献:";
                drawable = getResources().getDrawable(R.drawable.yinbei);
                break;
            case 2:
                hejiStr = "合计贡献:";
                drawable = getResources().getDrawable(R.drawable.big_yinfu);
                break;
            case 3:
                hejiStr = "合计声贝:";
                drawable = getResources().getDrawable(R.drawable.yinbei);
                break;
        }
        hejiTv.setText(hejiStr);
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its
        // intrinsic size first. For example, a 40x40 icon gets bounds 0,0,40,40 and is drawn right
        // of the total with 6 px of padding.
        if(drawable!=null){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            allMoneyTv.setCompoundDrawables(null, null, drawable, null);
            allMoneyTv.setCompoundDrawablePadding(6);
        }

        // The adapter gets the shared dataList, parentType and the presenter, so rows follow the
        // same room/user split as the podium.
        BangDanTagFragmentAdapter taskItemAdapter = new BangDanTagFragmentAdapter(context, R.layout.item_bangdanlist, dataList, parentType, presenter);
        taskItemAdapter.setFragment(TargetBangDanFrament.this);
        recyclerAdapter = new LRecyclerViewAdapter(taskItemAdapter);
        recyclerView.setHeaderViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        recyclerView.setFooterViewColor(R.color.colorAccent, R.color.black, android.R.color.white);
        recyclerView.setFooterViewHint("拼命加载中", "到底啦", "网络不给力啊，点击再试一次吧");
        recyclerView.setAdapter(recyclerAdapter);

        // This first load passes true, unlike the refresh and retry paths.
        presenter.loadBangDan(chatRoomId, parentType, dataType, true);


    }

    /**
     * Index 0 fills the first slot, 1 the second and 2 the third. Further entries are ignored. If
     * there are fewer than three entries, the unused slots keep whatever they showed before.
     */
    public void showTopList(List<BangDanResult.DataBean> datas) {
        topList.clear();
        topList.addAll(datas);
        // Sex and vip icons are hidden up front for room rankings. Each filled slot below then
        // makes its sex icon visible again, and the vip icon's final visibility is decided by the
        // vip value.
        if(parentType==1){
            firstImgSex.setVisibility(View.GONE);
            firstImgVip.setVisibility(View.GONE);
            secondImgSex.setVisibility(View.GONE);
            secondImgVip.setVisibility(View.GONE);
            thirdImgSex.setVisibility(View.GONE);
            thirdImgVip.setVisibility(View.GONE);
        }
        for (int i = 0; i < topList.size(); i++) {
            final BangDanResult.DataBean item = topList.get(i);
            if (isDetached() || this == null)
                continue;

            if (i == 0) {
                // Rooms use the cover and title; users use the head image and nickname.
                presenter.loadImage(this,firstImg, parentType==1?item.getCover():item.getHead());
                firstNickNameTv.setText(parentType==1?item.getTitle():item.getNickname());
                firstImgSex.setVisibility(View.VISIBLE);
                firstImgVip.setVisibility(parentType!=1?View.VISIBLE:View.GONE);
                // Tapping opens the room by its parsed chat room id when parentType is 1.
                // Otherwise it opens the user's profile, and only when uid is not empty. parseInt
                // throws if either value is not numeric.
                firstImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(parentType==1){
                            GoingChatRoomActivity.start(context, Integer.parseInt(item.getChatroom_id()));
                        }else{
                            if (!"".equalsIgnoreCase(item.getUid())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("uid", Integer.parseInt(item.getUid()));
                                NewUserCenterActivity.start(context, bundle);
                            }
                        }
                    }
                });
                // A sex value of "1" picks the boy icon and any other number picks the girl icon.
                // An empty string leaves the icon as it was.
                if (!"".equalsIgnoreCase(item.getSex())) {
                    firstImgSex.setImageResource(Integer.parseInt(item.getSex()) == 1 ? R.drawable.boy : R.drawable.girl);
                }
                // A vip value of "0" hides the badge. Any other value loads the level icon
                // asynchronously, using the view's measured size, which is 0 until the view has
                // been laid out.
                if (Integer.parseInt(item.getVip()) == 0) {
                    firstImgVip.setVisibility(View.GONE);
                } else {
                    firstImgVip.setVisibility(View.VISIBLE);
                    ImageLoader.loadLevelIcon(this, Integer.parseInt(item.getVip()), new ImageCallback() {
                        @Override
                        public void onFinish(Object data) {
                            setBadge((Drawable) data);
                        }

                        public void setBadge(Drawable drawable) {
                            firstImgVip.setImageDrawable(drawable);
                        }
                    }, firstImgVip.getMeasuredWidth(), firstImgVip.getMeasuredHeight());
                }

                firstMoneyTv.setBackgroundResource(R.drawable.draw_bg_he_s);
                // The amount is shown with its currency icon scaled to 80%. For example, a 50x50
                // icon becomes (int)(50*0.8) = 40, so it is drawn at 40x40 on the left.
                switch (parentType) {
                    case 1:
                        firstMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.8), (int) (drawable.getIntrinsicHeight() * 0.8));
                        firstMoneyTv.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 2:
                        firstMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.big_yinfu);
                        drawable2.setBounds(0, 0, (int) (drawable2.getIntrinsicWidth() * 0.8), (int) (drawable2.getIntrinsicHeight() * 0.8));
                        firstMoneyTv.setCompoundDrawables(drawable2, null, null, null);
                        break;
                    case 3:
                        firstMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable3.setBounds(0, 0, (int) (drawable3.getIntrinsicWidth() * 0.8), (int) (drawable3.getIntrinsicHeight() * 0.8));
                        firstMoneyTv.setCompoundDrawables(drawable3, null, null, null);
                        break;
                }

            } else if (i == 1) {
                // The second slot runs the same steps as the first against its own views.
                presenter.loadImage(this,secondImg, parentType==1?item.getCover():item.getHead());
                secondNickNameTv.setText(parentType==1?item.getTitle():item.getNickname());
                secondImgSex.setVisibility(View.VISIBLE);
                secondImgVip.setVisibility(parentType!=1?View.VISIBLE:View.GONE);
                secondImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(parentType==1){
                            GoingChatRoomActivity.start(context, Integer.parseInt(item.getChatroom_id()));
                        }else{
                            if (!"".equalsIgnoreCase(item.getUid())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("uid", Integer.parseInt(item.getUid()));
                                NewUserCenterActivity.start(context, bundle);
                            }
                        }
                    }
                });
                if (!"".equalsIgnoreCase(item.getSex())) {
                    secondImgSex.setImageResource(Integer.parseInt(item.getSex()) == 1 ? R.drawable.boy : R.drawable.girl);
                }

                if (Integer.parseInt(item.getVip()) == 0) {
                    secondImgVip.setVisibility(View.GONE);
                } else {
                    secondImgVip.setVisibility(View.VISIBLE);
                    ImageLoader.loadLevelIcon(this, Integer.parseInt(item.getVip()), new ImageCallback() {
                        @Override
                        public void onFinish(Object data) {
                            setBadge((Drawable) data);
                        }

                        public void setBadge(Drawable drawable) {
                            secondImgVip.setImageDrawable(drawable);
                        }
                    }, secondImgVip.getMeasuredWidth(), secondImgVip.getMeasuredHeight());
                }
                secondMoneyTv.setBackgroundResource(R.drawable.draw_bg_he_s);
                switch (parentType) {
                    case 1:
                        secondMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.8), (int) (drawable.getIntrinsicHeight() * 0.8));
                        secondMoneyTv.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 2:
                        secondMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.big_yinfu);
                        drawable2.setBounds(0, 0, (int) (drawable2.getIntrinsicWidth() * 0.8), (int) (drawable2.getIntrinsicHeight() * 0.8));
                        secondMoneyTv.setCompoundDrawables(drawable2, null, null, null);
                        break;
                    case 3:
                        secondMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable3.setBounds(0, 0, (int) (drawable3.getIntrinsicWidth() * 0.8), (int) (drawable3.getIntrinsicHeight() * 0.8));
                        secondMoneyTv.setCompoundDrawables(drawable3, null, null, null);
                        break;
                }

            } else if (i == 2) {
                // The third slot runs the same steps as the first against its own views.
                presenter.loadImage(this,thirdImg, parentType==1?item.getCover():item.getHead());
                thirdNickNameTv.setText(parentType==1?item.getTitle():item.getNickname());
                thirdImgSex.setVisibility(View.VISIBLE);
                thirdImgVip.setVisibility(parentType!=1?View.VISIBLE:View.GONE);
                thirdImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(parentType==1){
                            GoingChatRoomActivity.start(context, Integer.parseInt(item.getChatroom_id()));
                        }else{
                            if (!"".equalsIgnoreCase(item.getUid())) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("uid", Integer.parseInt(item.getUid()));
                                NewUserCenterActivity.start(context, bundle);
                            }
                        }
                    }
                });
                if (!"".equalsIgnoreCase(item.getSex())) {
                    thirdImgSex.setImageResource(Integer.parseInt(item.getSex()) == 1 ? R.drawable.boy : R.drawable.girl);
                }
                if (Integer.parseInt(item.getVip()) == 0) {
                    thirdImgVip.setVisibility(View.GONE);
                } else {
                    thirdImgVip.setVisibility(View.VISIBLE);
                    ImageLoader.loadLevelIcon(this, Integer.parseInt(item.getVip()), new ImageCallback() {
                        @Override
                        public void onFinish(Object data) {
                            setBadge((Drawable) data);
                        }

                        public void setBadge(Drawable drawable) {
                            thirdImgVip.setImageDrawable(drawable);
                        }
                    }, thirdImgVip.getMeasuredWidth(), thirdImgVip.getMeasuredHeight());
                }
                thirdMoneyTv.setBackgroundResource(R.drawable.draw_bg_he_s);
                switch (parentType) {
                    case 1:
                        thirdMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 0.8), (int) (drawable.getIntrinsicHeight() * 0.8));
                        thirdMoneyTv.setCompoundDrawables(drawable, null, null, null);
                        break;
                    case 2:
                        thirdMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable2 = context.getResources().getDrawable(R.drawable.big_yinfu);
                        drawable2.setBounds(0, 0, (int) (drawable2.getIntrinsicWidth() * 0.8), (int) (drawable2.getIntrinsicHeight() * 0.8));
                        thirdMoneyTv.setCompoundDrawables(drawable2, null, null, null);
                        break;
                    case 3:
                        thirdMoneyTv.setText(item.getMoney() + "");
                        Drawable drawable3 = context.getResources().getDrawable(R.drawable.yinbei);
                        drawable3.setBounds(0, 0, (int) (drawable3.getIntrinsicWidth() * 0.8), (int) (drawable3.getIntrinsicHeight() * 0.8));
                        thirdMoneyTv.setCompoundDrawables(drawable3, null, null, null);
                        break;
                }
            }
        }
    }

    @Override
    public void showRetry() {
        // Shows the error view, whose retry button calls loadBangDanPage.
        statusManager.showError();
    }

    @Override
    public void showLoading() {
        statusManager.showLoading();
    }

    @Override
    public void hideLoading() {
        // Switches to the empty-data view. The content view is shown only by showRank when
        // isRefresh is false.
        statusManager.showEmptyData();
    }

    @Override
    public void showEmpty() {
        // Shows the same error view as showRetry, including its retry button.
        statusManager.showError();
    }

    @Override
    public void showRank(List<BangDanResult.DataBean> dataBeanList, boolean isRefresh, boolean invalidationNet) {
        // The podium is redrawn when nothing has been listed yet or when loadingShown is set. It
        // takes at most the first three entries: a page of 20 gives entries 0, 1 and 2.
        if (dataList.size() == 0 || loadingShown) {
            // the first three entries fill the podium header
            List<BangDanResult.DataBean> tops = new ArrayList<>();
            for (int i = 0; i < dataBeanList.size(); i++) {
                BangDanResult.DataBean item = dataBeanList.get(i);
                if (i < 3) {
                    tops.add(item);
                }
            }
            showTopList(tops);
        }
        // With isRefresh, the page is appended to the existing rows, and the list is marked as
        // having no more data unless invalidationNet is true. Without isRefresh, the old rows are
        // dropped and the content view is shown.
        if (isRefresh) {
            if (!invalidationNet)
                recyclerView.setNoMore(true);
        } else {
            dataList.clear();
            statusManager.showContent();
        }
        dataList.addAll(dataBeanList);
        // Passes the size of the page just received, not the total number of rows.
        recyclerView.refreshComplete(dataBeanList.size());
    }


    @Override
    public void showRefresh() {
        // Stops further load-more requests by marking the list as complete.
        recyclerView.setNoMore(true);
    }

    @Override
    public void finishRefresh() {
        // Ends the refresh as if a page of 15 arrived. It also registers a network-error reload
        // that passes true to loadBangDanPage once dataList already holds entries.
        recyclerView.refreshComplete(15);
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                presenter.loadBangDanPage(chatRoomId,parentType, dataType, dataList.size() != 0);
            }
        });
    }

    @Override
    public void showError(String error) {
        Log.e("TAG","category:"+category+",role:"+role);
        // The total-contribution row is visible only when category is 0 and role is 1 or 2. The
        // given string becomes the text of the total.
        gongxianLayout.setVisibility((category==0&&(role==1||role==2))?View.VISIBLE:View.GONE);
        allMoneyTv.setText(error);
    }

    @Override
    public void showTip(String msg) {
        // The message is shown as a short toast on the fragment's context.
        ToastUtil.makeToast(context, msg).show();
    }

}
