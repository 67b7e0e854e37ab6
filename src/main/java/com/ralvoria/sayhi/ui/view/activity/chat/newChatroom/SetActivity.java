/*
 * Edits one text value for a caller that started it for a result. The title, the starting value
 * and the length limit arrive as extras. The save button passes the text to
 * InputPresenter.validateInput, and the presenter answers through showTip or showError. showTip
 * returns the value with RESULT_OK and closes the screen, while showError only shows a toast.
 * Dagger supplies the presenter through the subcomponent built in inject.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.mvp.base.MvpActivity;
import com.ralvoria.sayhi.dagger.mvp.contract.NoticeContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.InputPresenter;
import com.ralvoria.sayhi.dagger.module.NoticeModule;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class SetActivity extends MvpActivity<InputPresenter> implements NoticeContract.NoticeView {
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.saveBtn)
    TextView saveBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.editTv)
    EditText editTv;
    @BindView(R.id.limitTv)
    TextView limitTv;

    private String value;
    private String title;
    private int limit;

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createSetActivitySubcomponent(new NoticeModule(this)).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be present. Each key falls back to empty text or 0.
        Bundle extras = getIntent().getExtras();
        value = extras.getString("value","");
        title = extras.getString("title","");
        limit = extras.getInt("limit",0);

        titleTv.setText(title);
        editTv.setText(value);
        editTv.setHint("请输入" + title);
        limitTv.setText("最多输入" + limit + "个字符");
        // If limit is 0, for example when the extra is missing, LengthFilter(0) rejects all
        // typing.
        editTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit)});
    }

    /**
     * There are two overloads so that the result goes back to whichever activity or fragment
     * called.
     */
    public static void start(Activity context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context, SetActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment context, Bundle bundle, int requestCode) {
        Intent intent = new Intent(context.getContext(), SetActivity.class);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.backBtn, R.id.saveBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.saveBtn:
                // Saving does not finish here. The screen closes only when the presenter calls
                // showTip.
                presenter.validateInput(title,editTv.getText().toString());
                break;
        }
    }

    @Override
    public void showTip(String tip) {
        // Reuses the launching intent, so the original title and limit extras travel back
        // alongside the new value under "value".
        Intent intent = getIntent();
        intent.putExtra("value", tip);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(String error) {
        ToastUtil.makeErrorToast(mContext,error).show();
    }
}
