/*
 * Shows the user's qualification-review status and, when no review exists yet, offers a one-entry
 * list that opens ID card review. The status code arrives as the "reviewStatus" extra in onCreate
 * or onNewIntent. showStatus then switches between the empty-state layout with the list and the
 * status layout with a label. A successful result from the ID card screen is passed straight back
 * to this activity's caller. Leaving through the back arrow or the back key reports RESULT_OK only
 * when the latest new intent carried "isUpdate" as true.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.ReviewListAdapter;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReviewActivity extends BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigation_title;
    @BindView(R.id.noReviewLayout)
    LinearLayout noReviewLayout;
    @BindView(R.id.reviewStatusLayout)
    LinearLayout reviewStatusLayout;
    @BindView(R.id.reviewStatusTv)
    TextView reviewStatusTv;
    @BindView(R.id.feedMsgTv)
    TextView feedMsgTv;
    @BindView(R.id.recyvlerview)
    RecyclerView recyvlerview;
    ReviewListAdapter adapter;
    /**
     * Backing list for the adapter; it is cleared and refilled in case 0, so repeated calls never
     * duplicate the entry.
     */
    List<String> items = new ArrayList<>();
    int reviewStatus;
    /**
     * Set only in onNewIntent; onCreate leaves it false.
     */
    boolean isUpdate;
    /**
     * Tags the ID card screen's launch so onActivityResult can recognise its reply.
     */
    private final int requestCode = 23;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);
        ButterKnife.bind(this);
        intent = getIntent();
        // A missing extra falls back to 0, which shows the unreviewed state.
        reviewStatus = intent.getIntExtra("reviewStatus", 0);
        navigation_title.setText("资质认证");
        showStatus(reviewStatus);
    }

    Intent intent;

    /**
     * @param reviewStatus 0 是未认证 1是审核中 3是审核失败
     */
    private void showStatus(int reviewStatus) {
        // Values other than 0, 1 and 3 match no case and leave both layouts as they were.
        switch (reviewStatus) {
            case 0:
                noReviewLayout.setVisibility(View.VISIBLE);
                reviewStatusLayout.setVisibility(View.GONE);
                items.clear();
                items.add("身份证认证");
                recyvlerview.setLayoutManager(new LinearLayoutManager(
                        mContext, LinearLayoutManager.VERTICAL, false));
                // The divider is added only when no adapter exists yet, that is, on the first pass
                // through case 0. Later passes from onNewIntent replace the adapter, and without
                // this check each pass would stack another divider.
                if (adapter == null)
                    recyvlerview.addItemDecoration(new
                            DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
                adapter = new ReviewListAdapter(mContext, R.layout.item_review, items);
                adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the only entry in items, the ID card item.
                        switch (position) {
                            case 0:
                                Intent intent = new Intent(mContext, IdCardReviewActivity.class);
                                startActivityForResult(intent, requestCode);
                                break;
                        }
                    }
                });
                recyvlerview.setAdapter(adapter);
                break;
            case 1:
                reviewStatusLayout.setVisibility(View.VISIBLE);
                noReviewLayout.setVisibility(View.GONE);
                reviewStatusTv.setText("审核中");
                break;
            // The reason text is fixed here rather than read from the intent, so every failure
            // shows the same message.
            case 3:
                reviewStatusLayout.setVisibility(View.VISIBLE);
                noReviewLayout.setVisibility(View.GONE);
                reviewStatusTv.setText("审核未通过");
                feedMsgTv.setText("身份证模糊");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns are ignored, and the screen stays open.
        if (resultCode != Activity.RESULT_OK)
            return;
        if (requestCode == this.requestCode) {
            Log.e("AA", "1111");
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // isUpdate reflects only the most recent new intent.
        reviewStatus = intent.getIntExtra("reviewStatus", 0);
        isUpdate = intent.getBooleanExtra("isUpdate", false);
        showStatus(reviewStatus);
    }

    @OnClick(R.id.navigation_back)
    void click(View v) {
        finishWithResult();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * For example, after onNewIntent with isUpdate true, pressing back sets RESULT_OK; on a first
     * launch the caller gets the default cancelled result.
     */
    void finishWithResult() {
        if (isUpdate)
            setResult(Activity.RESULT_OK);
        finish();
    }
}
