/*
 * Lists statement lines as plain text, one page at a time. onCreate reads the range and source
 * from the intent, converts the bounds from milliseconds to seconds, and triggers the first load.
 * The scroll listener asks for the next page once the last row is in view. load picks one of two
 * endpoints by from, turns each record into a two-line string with line, and passes the page to
 * showPage, which appends it. loading allows only one request at a time, and hasMore stops paging
 * after an empty page or any error.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.BalanceDetailData;
import com.ralvoria.sayhi.bean.PeachStateDetailData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DataUtils;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The statement lines PeachStatementActivity asks for: "type" (the preset range, 0 for a picked
 * one) between "start" and "end" (epoch milliseconds). "from" 0 is the balance
 * (GET user/moneyhistory); any other value is that currency's history (GET user/usergoldhistory).
 * More pages load as the list reaches its end.
 */
public class PeachDetailActivity extends BaseActivity {

    /**
     * Sent to both endpoints as a string.
     */
    private int type;
    private String start;
    private String end;
    private int from;
    /**
     * 1-based, and only the scroll listener advances it; after an error paging stops instead of
     * stepping back.
     */
    private int page = 1;
    /**
     * True from the start of load until showPage or showError, which keeps the scroll listener
     * from sending a second request.
     */
    private boolean loading;
    /**
     * Set to false by an empty page or any error, after which the scroll listener never loads
     * again on this screen.
     */
    private boolean hasMore = true;

    /**
     * The adapter shares this list, so pages are appended in place and the adapter must be
     * notified after each change.
     */
    private final List<String> lines = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private View noDataView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_peach_detail);
        setNaviTitle("明细");
        // 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        // The server takes the bounds as epoch seconds.
        start = String.valueOf(getIntent().getLongExtra("start", 0) / 1000);
        // For example, 1700000000999 ms becomes "1700000000", since integer division drops the
        // milliseconds; a missing extra gives "0".
        end = String.valueOf(getIntent().getLongExtra("end", 0) / 1000);
        // 0 when absent, which selects the balance history.
        from = getIntent().getIntExtra("from", 0);

        noDataView = findViewById(R.id.peach_detail_nodata);
        ListView listView = (ListView) findViewById(R.id.peach_detail_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first test keeps an empty list from counting as scrolled to the end, and
                // loading blocks the repeated onScroll calls during one pass. For example, with 20
                // rows, the first visible at 12 and 8 visible, 12 + 8 >= 20 triggers the next
                // page.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && hasMore && !loading) {
                    page++;
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        // Set before the request so that any scrolling in the meantime does not start another.
        loading = true;
        if (from == 0) {
            // The request runs on an io thread and the result is delivered on the main thread, so
            // the callbacks may touch the list and views.
            ApiClient.getInstance().getBalanceHistory(start, end, String.valueOf(type), 0, page)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<ApiResponse<List<BalanceDetailData>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<BalanceDetailData>> response) {
                            // This local named page shadows the page counter inside the callback.
                            List<String> page = new ArrayList<>();
                            if (response.getT() != null) {
                                for (BalanceDetailData data : response.getT()) {
                                    // Balance records supply money and time, while the other
                                    // branch builds the same line from gold and creat.
                                    page.add(line(data.type_title, String.valueOf(data.money), data.time, data.balance));
                                }
                            }
                            showPage(page);
                        }

                        @Override
                        public void onError(String message) {
                            showError(message);
                        }
                    });
        } else {
            // This endpoint also receives from, which selects the history it returns.
            ApiClient.getInstance().getPeachStteHistory(start, end, String.valueOf(type), 0, page, from)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiCallback<ApiResponse<List<PeachStateDetailData>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<PeachStateDetailData>> response) {
                            List<String> page = new ArrayList<>();
                            if (response.getT() != null) {
                                for (PeachStateDetailData data : response.getT()) {
                                    page.add(line(data.type_title, String.valueOf(data.gold), data.creat, data.balance));
                                }
                            }
                            showPage(page);
                        }

                        @Override
                        public void onError(String message) {
                            showError(message);
                        }
                    });
        }
    }

    /**
     * Builds two lines: the title and amount, then the time and the balance. stampToDate takes
     * seconds as a string. For example, title "A", amount "5" and balance "10" give "A  5" on the
     * first line, and the formatted time, the balance label and 10 on the second.
     */
    private static String line(String title, String amount, long seconds, String balance) {
        return title + "  " + amount + "\n" + DataUtils.stampToDate(String.valueOf(seconds)) + "  余额 " + balance;
    }

    private void showPage(List<String> page) {
        loading = false;
        // Only an empty page ends paging, so a short last page still allows one more request,
        // which then comes back empty.
        hasMore = !page.isEmpty();
        lines.addAll(page);
        adapter.notifyDataSetChanged();
        // Shown only when nothing at all has loaded, not when a later page is empty.
        noDataView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError(String message) {
        loading = false;
        // Any error stops further paging on this screen, and rows already shown stay.
        hasMore = false;
        ToastUtil.error(mContext, message).show();
    }
}
