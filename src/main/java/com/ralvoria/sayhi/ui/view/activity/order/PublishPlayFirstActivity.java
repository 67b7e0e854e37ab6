/*
 * Lists publishable play categories fetched from the API and lets the user pick a single item from
 * them before moving on to PublishPlaySecondActivity. onCreate binds views and sets the title,
 * then loadData asks the API; the success callback passes the list to showPlays, which inflates
 * one block per category with a title, a cover image and a four-column item grid. Every grid's
 * click listener shares the selection fields and requestData, so picking an item in one block
 * clears the pick in any other. The next button reads requestData.game_id, where 0 means nothing
 * is picked.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.PublishFirstAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayFirstData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayRequestData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

public class PublishPlayFirstActivity extends BaseActivity {

    @BindView(R.id.activity_publish_play_container)
    LinearLayout mContainer;

    /**
     * selectedView, selectedPosition and selectedItems together locate the one picked item;
     * selectedView stays null until the first pick.
     */
    private View selectedView;
    private int selectedPosition;
    // item list of the category that holds the current selection
    private List<PublishPlayFirstData.ItemData> selectedItems;
    /**
     * Filled in by item taps and handed to the next screen under the "request_data" extra.
     */
    private PublishPlayRequestData requestData = new PublishPlayRequestData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_play_first);

        ButterKnife.bind(this);

        initViews();
        // Runs after binding, so mContainer is set before showPlays adds blocks to it.
        loadData();
    }

    private void loadData() {

        ApiClient.getInstance().getFirstCategoryList().enqueue(new ApiCallback<ApiResponse<List<PublishPlayFirstData>>>() {
            @Override
            public void onSuccess(ApiResponse<List<PublishPlayFirstData>> response) {
                showPlays(response.getT());
            }

            @Override
            public void onError(String errorMsg) {
                // Failed requests only show the message; the container stays empty.
                ToastUtil.error(mContext, errorMsg).show();
            }
        });

    }

    private void showPlays(List<PublishPlayFirstData> responseData) {
        // A null or empty list shows a toast and adds no blocks.
        if (responseData == null || responseData.size() == 0) {
            ToastUtil.normal(PublishPlayFirstActivity.this, "").show();
            return;
        }

        for (int i = 0; i < responseData.size(); ++i) {
            final PublishPlayFirstData playData = responseData.get(i);

            // Inflated with a null parent, so layout_* attributes on the layout's root are not
            // applied when it is added to mContainer.
            View view = LayoutInflater.from(PublishPlayFirstActivity.this).inflate(R.layout.layout_publish_play_first, null);
            TextView titleView = (TextView) view.findViewById(R.id.layout_publish_play_title);
            ImageView icon = (ImageView) view.findViewById(R.id.layout_publish_play_icon);

            titleView.setText(playData.title);

            // Skips the image load once the activity is finishing.
            if (!isFinishing())
                Glide.with(this).load(playData.cover).into(icon);


            // Each category gets its own adapter over its addServiceInfo list; playData is final
            // so the listener captures this block's category.
            PublishFirstAdapter adapter = new PublishFirstAdapter(this, R.layout.item_publish_play_first);
            adapter.setActivity(this);
            adapter.setData(playData.addServiceInfo);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Cleared first so game_id stays 0 unless this tap ends with an item selected.
                    requestData.game_id = 0;
                    // only one item may be selected across all categories
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                        // selectedItems may be another category's list, so this reaches the old
                        // pick in whichever block it came from. Tapping the already picked item
                        // clears it here, and the toggle below sets it back to true, so it stays
                        // picked.
                        selectedItems.get(selectedPosition).setIs_select(false);
                    }

                    PublishPlayFirstData.ItemData itemData = playData.addServiceInfo.get(position);
                    itemData.setIs_select(!itemData.is_select);
                    if (itemData.isIs_select())
                        view.setSelected(true);

                    // Example: tapping position 2 in a category with id 5 sets category_id to 5,
                    // game_id to that item's id and selectedPosition to 2.
                    if (itemData.is_select) {
                        requestData.game_id = itemData.id;
                        requestData.category_id = playData.id;
                        selectedView = view;
                        selectedPosition = position;
                        selectedItems = playData.addServiceInfo;
                    }
                }
            });
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.layout_publish_play_recyclerview);
            // Four items per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);

            mContainer.addView(view);
        }

    }

    private void initViews() {
        ButterKnife.bind(this);

        setNaviTitle("");
    }

    @OnClick({R.id.navigation_back, R.id.activity_publish_play_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;

            case R.id.activity_publish_play_next:

                // Next refuses while no item is picked; otherwise it passes requestData along.
                if (requestData.game_id == 0) {
                    ToastUtil.error(this, "").show();
                } else {
                    startActivity(new Intent(PublishPlayFirstActivity.this, PublishPlaySecondActivity.class).putExtra("request_data", requestData));
                }
                break;
        }
    }
}
