/*
 * Lets the user choose cancellation reasons for one order and submit them with an optional
 * free-text suggestion. onCreate reads the order id from the launching intent, attaches an adapter
 * backed by the shared reasons list, then fetches the reasons from the server. The fetch callback
 * appends into that same list, pre-marks the first entry and refreshes the adapter. Submitting
 * turns the adapter's checked keys into a comma-separated string and sends it; on success the
 * activity returns RESULT_OK, posts a NewMessageEvent carrying 307 and closes.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.lhalcyon.adapter.helper.OnItemClickListener;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.order.adapter.SingleChoiceAdapter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.CancleReasonData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderCancleActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.reasonList)
    RecyclerView reasonList;
    @BindView(R.id.complain_suggestion)
    EditText complainSuggestion;
    private SingleChoiceAdapter adapter;
    private Intent intent;
    /**
     * Defaults to 0 when the launching intent has no "orderId" extra, and that value is then sent
     * to the server unchanged.
     */
    private int orderId;
    /**
     * The same list instance is handed to the adapter, so loadReasons appends into it instead of
     * replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<CancleReasonData> reasons = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancleorder);
        // Binding has to happen before navigationTitle, reasonList or complainSuggestion are used
        // below, or they are still null.
        ButterKnife.bind(this);
        intent = getIntent();
        orderId = intent.getIntExtra("orderId", 0);
        navigationTitle.setText("取消订单");
        reasonList.setLayoutManager(new LinearLayoutManager(mContext));
        LayoutHelper.Config config = new LayoutHelper.Builder()
                .checkableViewId(R.id.checkbox)
                .choiceMode(2)
                .emptyView(new View(mContext))
                .layoutId(R.layout.item_order_reason_single)
                .build();
        adapter = new SingleChoiceAdapter(config, reasons);
        adapter.setOnItemClickListener(reasonList, new OnItemClickListener() {
            @Override
            public void onItemClick(BaseViewHolder vh, int viewType) {

            }
        });
        reasonList.setAdapter(adapter);
        // Runs after the adapter is attached, so the callback's notifyDataSetChanged refreshes a
        // list that is already on screen.
        loadReasons();
    }

    @OnClick({R.id.navigation_back, R.id.submitBtn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.submitBtn:
                // The array can hold keys mapped to false, so an empty array and an array with no
                // true entry are rejected separately with the same toast.
                SparseBooleanArray array = adapter.getCheckedItems();
                StringBuffer select = new StringBuffer("");
                if (array.size()==0){
                    ToastUtil.error(mContext, "请选择取消原因").show();
                    break;
                }
                String suggest = complainSuggestion.getText().toString();
                Log.e("TAG", "当前选中:" + array.toString());
                for (int i = 0; i < array.size(); i++) {
                    int key = array.keyAt(i);
                    if (array.get(key)) {
                        // Example: true entries at keys 0 and 2 build "0,2,", and the trailing
                        // comma is removed below, giving "0,2".
                        select.append(key + ",");
                    }
                }
                if (select.length()==0){
                    ToastUtil.error(mContext, "请选择取消原因").show();
                    break;
                }
                // select holds at least one "key," pair at this point, so dropping the last
                // character only removes the trailing comma.
                select.deleteCharAt(select.length() - 1);
                Log.e("AA", "onItemClick: " + select);
                cancelOrder(orderId,select.toString(),suggest);
                break;
            default:
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int orderId, String reasonIds, String reasonSuggest) {
        // The request is asynchronous; the result arrives later in onSuccess or onError, and click
        // has already returned.
        ApiClient.getInstance().cancelAppeal(orderId, reasonIds, reasonSuggest).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                Log.e("AA", "onSuccess: "+response.toString());
                ToastUtil.success(mContext, response.getInfo()).show();
                // The result is set before finish so the caller receives RESULT_OK, with the
                // launching intent passed back as the result data.
                setResult(RESULT_OK,intent);
                EventBus.getDefault().post(new NewMessageEvent(307));
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                // On failure the activity stays open with the user's choices intact, so the user
                // can submit again.
                ToastUtil.error(mContext, errorMsg).show();
            }
        });
    }

    /**
     * 取消订单原因
     */
    private void loadReasons() {
        ApiClient.getInstance().getCancleReasonList().enqueue(new ApiCallback<ApiResponse<List<CancleReasonData>>>() {

            @Override
            public void onSuccess(ApiResponse<List<CancleReasonData>> response) {
                Log.e("AA", "onSuccess: "+response.toString());
                reasonList.setVisibility(View.VISIBLE);
                // loadReasons is only called from onCreate, so the list is empty before this
                // append and holds exactly the server's reasons afterwards.
                reasons.addAll(response.getT());
                // Only the first reason is pre-marked checked, and only when the response contains
                // at least one reason.
                if (!reasons.isEmpty()) {
                    (reasons.get(0)).setChecked(true);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.error(mContext, errorMsg).show();
            }
        });
    }
}
