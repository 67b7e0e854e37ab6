/*
 * Lets the user rate an order with stars, optional tags, text and an anonymous flag, then posts
 * the review. onCreate reads orderId and the optional detail, wires the submit button and calls
 * loadTags, which builds one CheckBox per tag the server returns. submit gathers the checked tags'
 * ids, sends the review and, on success, returns RESULT_OK and closes.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DisCussTagData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderDetailData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 评价订单：stars, the order's comment tags (GET adder/order/{id}/comment/tags), text and an
 * anonymous switch, sent with POST adder/order/{id}/comment; RESULT_OK tells OrderDetialActivity.
 */
public class OrderDiscussActivity extends BaseActivity {

    /**
     * Read from the "orderId" extra; it is 0 when the extra is absent, and that value is still
     * used for both requests.
     */
    private int orderId;
    private RatingBar ratingBar;
    private LinearLayout tagsLayout;
    private EditText contentView;
    private CheckBox anonymousView;
    /**
     * tagViews and tags are parallel lists: tagViews.get(i) is the box for tags.get(i), and submit
     * relies on that pairing.
     */
    private final List<CheckBox> tagViews = new ArrayList<>();
    private final List<DisCussTagData> tags = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_discuss);
        setNaviTitle("评价");
        orderId = getIntent().getIntExtra("orderId", 0);
        // The detail is absent when the order screen had not loaded it yet.
        OrderDetailData detail = (OrderDetailData) getIntent().getSerializableExtra("orderDetailData");
        if (detail != null) {
            ((TextView) findViewById(R.id.discuss_name)).setText(detail.getNickname());
            ((TextView) findViewById(R.id.discuss_service)).setText(detail.getService_title());
        }
        ratingBar = (RatingBar) findViewById(R.id.discuss_rating);
        tagsLayout = (LinearLayout) findViewById(R.id.discuss_tags);
        contentView = (EditText) findViewById(R.id.discuss_content);
        anonymousView = (CheckBox) findViewById(R.id.discuss_anonymous);
        findViewById(R.id.discuss_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        loadTags();
    }

    private void loadTags() {
        ApiClient.getInstance().getDiscussTag(orderId)
                .enqueue(new ApiCallback<ApiResponse<List<DisCussTagData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<DisCussTagData>> response) {
                        // A null list or a closing screen leaves any tags already shown untouched.
                        if (response.getT() == null || isFinishing()) {
                            return;
                        }
                        // Both lists and the layout are rebuilt together so their indices stay
                        // aligned.
                        tags.clear();
                        tags.addAll(response.getT());
                        tagsLayout.removeAllViews();
                        tagViews.clear();
                        for (DisCussTagData tag : tags) {
                            CheckBox box = new CheckBox(mContext);
                            box.setText(tag.title);
                            tagsLayout.addView(box);
                            tagViews.add(box);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.error(mContext, message).show();
                    }
                });
    }

    private void submit() {
        // The rating is truncated, so 3.5 stars sends 3, and anything under one star counts as 0
        // and is rejected.
        int star = (int) ratingBar.getRating();
        if (star == 0) {
            ToastUtil.error(mContext, "请选择评分").show();
            return;
        }
        // The chosen tag ids go as one comma-separated string, e.g. "3,7".
        StringBuilder tagIds = new StringBuilder();
        // Unchecked tags are skipped, and the comma goes only between ids; with nothing checked an
        // empty string is sent.
        for (int i = 0; i < tagViews.size(); i++) {
            if (tagViews.get(i).isChecked()) {
                if (tagIds.length() > 0) {
                    tagIds.append(",");
                }
                tagIds.append(tags.get(i).id);
            }
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showloadingDialog();
        // Unlike the tag request, this is an Rx stream: the call runs on the io scheduler and the
        // callbacks on the main thread. The anonymous switch goes as 1 or 0.
        ApiClient.getInstance().discussOrder(orderId, tagIds.toString(), star,
                contentView.getText().toString(), anonymousView.isChecked() ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<ApiResponse<List>>() {
                    @Override
                    public void onSuccess(ApiResponse<List> response) {
                        dismissLoading();
                        ToastUtil.success(mContext, "评价成功").show();
                        // Set before finish so the caller's onActivityResult receives RESULT_OK.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure the screen stays open with the input kept, so the user can
                        // send again.
                        dismissLoading();
                        ToastUtil.error(mContext, message).show();
                    }
                });
    }
}
