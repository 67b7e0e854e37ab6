/*
 * Shows one list of orders in a pull-to-refresh layout, ten per page. onCreateView reads the type
 * argument, gives the adapter the shared orders list, and starts the first load. Pull-down,
 * pull-up and filter each set page and isLoadMore before calling loadOrders. The callback reads
 * those same fields to decide whether to replace or append the rows and which gesture to finish.
 * Load-more is enabled only after a full page arrives.
 */
package com.ralvoria.sayhi.ui.view.activity.order.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseFragment;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.OrderListAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.decorRation.DecorRationData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of MyOrderActivity: the orders of the "type" argument (GET adder/order/quiz/{type}),
 * paged, narrowed by the status that the activity's filter dialog picks.
 */
public class MyOrderFragment extends BaseFragment {

    /**
     * The Bundle should carry an int under "type"; without it, onCreateView falls back to 1.
     */
    public static MyOrderFragment newInstance(Bundle args) {
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View noDataView;
    private TwinklingRefreshLayout refreshLayout;
    private OrderListAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place, never replaced, and each change
     * is shown by notifyDataSetChanged.
     */
    private final List<DecorRationData> orders = new ArrayList<>();

    private int type;
    /**
     * Starts at 0, which the filter treats as all orders, until filter sets another value.
     */
    private int status;
    /**
     * 1-based. Refresh and filter reset it to 1, and load-more increments it before the request
     * goes out.
     */
    private int page = 1;
    private final int pageSize = 10;
    /**
     * Tells the callback whether to append or replace the rows and which spinner to stop; it must
     * still match the request in flight when the response arrives.
     */
    private boolean isLoadMore;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_order, container, false);
        // A missing argument bundle or a missing key both give type 1.
        type = getArguments() == null ? 1 : getArguments().getInt("type", 1);

        noDataView = root.findViewById(R.id.my_order_nodata);
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.my_order_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new OrderListAdapter(context, R.layout.item_my_order, orders);
        adapter.setFragment(this);
        adapter.setType(type);
        recyclerView.setAdapter(adapter);

        refreshLayout = (TwinklingRefreshLayout) root.findViewById(R.id.my_order_refreshlayout);
        // Load-more stays off until a response shows there may be another page.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                isLoadMore = false;
                page = 1;
                loadOrders();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout layout) {
                isLoadMore = true;
                // page moves forward before the request, and onError steps it back so a failed
                // pull asks for the same page again.
                page++;
                loadOrders();
            }
        });
        // The first load asks for page 1 with status 0.
        loadOrders();
        return root;
    }

    /**
     * Called by MyOrderActivity with the filter row picked: 0 all, 1 unfinished, 2 finished.
     */
    public void filter(int status) {
        // filter must run after onCreateView, because the callback uses the adapter and views made
        // there. It restarts from page 1 with the new status, so the old rows are replaced rather
        // than appended to.
        this.status = status;
        isLoadMore = false;
        page = 1;
        loadOrders();
    }

    private void loadOrders() {
        ApiClient.getInstance().getDecorRationList(type, status, page, pageSize)
                .enqueue(new ApiCallback<ApiResponse<List<DecorRationData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<DecorRationData>> result) {
                        // A response can arrive after the fragment is detached; the views and
                        // context must then not be touched, so the result is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A refresh or filter replaces the rows, while a load-more keeps them and
                        // appends to them.
                        if (!isLoadMore) {
                            orders.clear();
                        }
                        List<DecorRationData> list = result.getT();
                        // A null body counts as an empty page: nothing is added, and load-more is
                        // switched off below.
                        if (list != null) {
                            orders.addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                        noDataView.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
                        finishLoading();
                        // With pageSize 10, a page of 10 rows leaves load-more on, while 7 rows
                        // mean the end was reached and turn it off. If the last page happens to be
                        // full, the next pull returns an empty list, which then turns it off.
                        refreshLayout.setEnableLoadmore(list != null && list.size() >= pageSize);
                    }

                    @Override
                    public void onError(String message) {
                        // Only a load-more moved page forward, so only a load-more is undone. For
                        // example, a failed page 3 falls back to 2, so the next pull asks for 3
                        // again. This runs before the isAdded check, so the counter stays right
                        // even when the view is gone.
                        if (isLoadMore && page > 1) {
                            page--;
                        }
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtil.makeText(context, message).show();
                        finishLoading();
                    }
                });
    }

    /**
     * Stops the spinner of the gesture that started the request, judged by isLoadMore at the
     * moment the response arrives.
     */
    private void finishLoading() {
        if (isLoadMore) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishRefreshing();
        }
    }
}
