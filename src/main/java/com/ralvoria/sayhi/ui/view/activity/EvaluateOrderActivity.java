/*
 * Screen for rating an order and picking evaluation tags. It requires an order_id extra, asks the
 * presenter for that order's tags, and shows them in a flow layout. On commit it checks that a
 * score was given and, when tags exist, that one was picked. It then sends the order id, the
 * comma-joined tag ids and the whole-number score to the presenter.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.EvaluateTagData;
import com.ralvoria.sayhi.contract.EvaluateTagContract;
import com.ralvoria.sayhi.contract.presenter.EvaluatePresenter;
import com.ralvoria.sayhi.widget.ratingbar.ScaleRatingBar;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 功能：评价订单页面
 */

public class EvaluateOrderActivity extends RxActivity<EvaluatePresenter> implements EvaluateTagContract.View2 {

    @BindView(R.id.activity_rating)
    ScaleRatingBar mRatingView;
    @BindView(R.id.activity_tag)
    TagFlowLayout mTagView;

    private List<EvaluateTagData> tagList;
    private int orderId;

    @Override
    protected void initViews() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_evalute_order;
    }

    @Override
    protected void initData() {
        //获取订单号
        orderId = getIntent().getIntExtra("order_id", -1);
        if (orderId == -1) {
            ToastUtil.makeToast(mContext, "参数错误").show();
            finish();
        }
        setNaviTitle("评价订单");
    }

    @Override
    protected void initListeners() {
        presenter.loadEvaluateTags(orderId);
    }

    @Override
    public void showEvaluateTags(List<EvaluateTagData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Left null when no tags come back, so commit then needs only a score.
        tagList = list;
        // dp sizes are converted once and reused by each tag view the adapter builds.
        int paddingSize24 = DensityUtil2.dp2px(mContext, 24);
        int paddingSize10 = DensityUtil2.dp2px(mContext, 10);
        int marginSize8 = DensityUtil2.dp2px(mContext, 8);
        int marginSize7 = DensityUtil2.dp2px(mContext, 7);

        mTagView.setAdapter(new TagAdapter<EvaluateTagData>(list) {

            @Override
            public View getView(FlowLayout parent, int position, EvaluateTagData data) {
                return getTagView(parent, position, data);
            }

            public View getTagView(FlowLayout parent, int position, EvaluateTagData data) {
                TextView tv = new TextView(mContext);
                tv.setTextColor(getResources().getColorStateList(R.color.selector_evaluate_tag));
                tv.setTextSize(16);
                tv.setPadding(paddingSize24, paddingSize10, paddingSize24, paddingSize10);
                tv.setBackgroundResource(R.drawable.selector_evalute_tag);
                tv.setText(data.title);
                tv.setTag(Integer.valueOf(position));
                tv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, marginSize7, marginSize8, marginSize7);
                tv.setLayoutParams(params);
                // Blank titles hide the view yet keep its position, so selection indices still map
                // into tagList.
                if (TextUtils.isEmpty(data.title)) {
                    tv.setVisibility(View.GONE);
                }
                return tv;
            }
        });
    }

    @OnClick(R.id.activity_evalute_commit)
    public void onViewClicked() {
        // A rating of 0 means no score was given; this check comes first, so an unscored form
        // reports only that.
        if (mRatingView.getRating() == 0) {//没有打分
            ToastUtil.makeToast(mContext, "请打分").show();
        }else if (tagList != null && mTagView.getSelectedList().size() == 0) {
            ToastUtil.makeToast(mContext, "请选择标签").show();
        } else {
            //获取标签Id拼接
            StringBuilder tag = new StringBuilder();
            // No selection limit is set in this class, so every selected index is collected; the
            // rating sent afterwards is cast to int, so 3.5 becomes 3.
            for (Integer index :
                    mTagView.getSelectedList()) {
                // Every id is followed by a comma, so ids 3 and 5 give "3,5," and the string ends
                // with a separator.
                tag.append(tagList.get(index).id).append(",");
            }
            //提交到后台
            presenter.submitEvaluation(orderId, tag.toString(), (int) mRatingView.getRating(),"", 1);
        }
    }
}
