/*
 * Screen for submitting an appeal of one of two kinds, taken from the intent's type extra. Kind 1
 * needs an order_id. Kind 2 needs a to_uid and a chatroom_id, the latter stored in orderId. Once
 * started, the presenter loads the appeal types for that kind and id, and showAppealTypes lays
 * them out as single-select tags. The commit button sends the chosen type id with the trimmed
 * text.
 */
package com.ralvoria.sayhi.ui.view.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.contract.AppealContract;
import com.ralvoria.sayhi.contract.presenter.AppealPresenter;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 功能：申诉页面
 */

public class AppealActivity extends RxActivity<AppealPresenter> implements AppealContract.View2 {

    @BindView(R.id.activity_appeal_tag)
    TagFlowLayout mTagView;
    @BindView(R.id.activity_appeal_edit)
    EditText mEdit;

    private List<AppealData> tagList;
    private int type;
    /**
     * Holds the order id for type 1, or the chat room id for type 2.
     */
    private int orderId;
    /**
     * Only read from the intent for type 2; for type 1 it stays 0 when submitted.
     */
    private int toUid;

    @Override
    protected void initViews() {
        createActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_appeal;
    }

    @Override
    protected void initData() {
        //获取类型
        type = getIntent().getIntExtra("type", -1);

        if (type == -1) {
            ToastUtil.makeToast(mContext, "参数错误").show();
            finish();
        }

        //获取订单号
        if (type == 1) {
            orderId = getIntent().getIntExtra("order_id", -1);
            if (orderId == -1) {
                ToastUtil.makeToast(mContext, "参数错误").show();
                finish();
            }
        }
        if (type == 2) {
            toUid = getIntent().getIntExtra("to_uid", -1);
            // The chat room id is read only when to_uid is present, because || stops at the first
            // true test.
            if (toUid == -1 || (orderId = getIntent().getIntExtra("chatroom_id", -1)) == -1) {
                ToastUtil.makeToast(mContext, "参数错误").show();
                finish();
            }
        }

        // With at most one selectable tag, the selected list holds zero or one index.
        mTagView.setMaxSelectCount(1);
    }

    @Override
    protected void initListeners() {
        presenter.loadAppealTypes(type, orderId);
    }

    @OnClick(R.id.activity_appeal_commit)
    public void onViewClicked() {
        // The tag check applies only after types have loaded; with none loaded, the appeal goes
        // out with type id -1.
        if (tagList != null && mTagView.getSelectedList().size() == 0) {
            ToastUtil.makeToast(mContext, "请选择标签").show();
        } else {
            //得到选中的标签Id
            int appeal_type_id = -1;
            // Indices from getSelectedList are positions in tagList, since the adapter was built
            // from that same list.
            for (Integer index :
                    mTagView.getSelectedList()) {
                appeal_type_id = tagList.get(index).getId();
            }
            //提交申诉内容
            presenter.submitAppeal(type,orderId,appeal_type_id, mEdit.getText().toString().trim(),"","", toUid);
        }
    }

    @Override
    public void showAppealTypes(List<AppealData> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // tagList stays null when the list is empty, which is what lets onViewClicked skip the tag
        // requirement.
        tagList = list;
        // Sizes are converted from dp once here and shared by every tag view the adapter builds.
        int paddingSize24 = DensityUtil2.dp2px(mContext, 24);
        int paddingSize10 = DensityUtil2.dp2px(mContext, 10);
        int marginSize8 = DensityUtil2.dp2px(mContext, 8);
        int marginSize7 = DensityUtil2.dp2px(mContext, 7);

        mTagView.setAdapter(new TagAdapter<AppealData>(list) {

            @Override
            public View getView(FlowLayout parent, int position, AppealData data) {
                return getTagView(parent, position, data);
            }

            public View getTagView(FlowLayout parent, int position, AppealData data) {
                TextView tv = new TextView(mContext);
                tv.setTextColor(getResources().getColorStateList(R.color.selector_evaluate_tag));
                tv.setTextSize(16);
                tv.setPadding(paddingSize24, paddingSize10, paddingSize24, paddingSize10);
                tv.setBackgroundResource(R.drawable.selector_evalute_tag);
                tv.setText(data.getText());
                tv.setTag(Integer.valueOf(position));
                tv.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, marginSize7, marginSize8, marginSize7);
                tv.setLayoutParams(params);
                // Tags with empty text are hidden but keep their position, so selection indices
                // still line up with tagList.
                if (TextUtils.isEmpty(data.getText())) {
                    tv.setVisibility(View.GONE);
                }
                return tv;
            }
        });
    }

}
