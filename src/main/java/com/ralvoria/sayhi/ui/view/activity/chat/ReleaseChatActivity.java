/*
 * Form screen for creating a chatroom from a title, a type, a cover image and an explanation.
 * initViews injects the presenter, initData sets the navigation title and a four-column type grid,
 * and initListeners asks the presenter for the form data. showReleaseResult fills the inputs,
 * cover and type grid from the returned ReleaseChatData and keeps it in chatData, whose
 * qiniu_cover is sent on release. Clicking release checks the trimmed title and passes title,
 * cover, selected type id and trimmed explanation to presenter.uploadAndRelease.
 */
package com.ralvoria.sayhi.ui.view.activity.chat;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.ui.view.activity.RxActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.ReleaseTypeAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ReleaseChatContract;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ReleasePresenter;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

public class ReleaseChatActivity extends RxActivity<ReleasePresenter> implements ReleaseChatContract.View2 {

    @BindView(R.id.release_title_count)
    TextView mTitleCount;
    @BindView(R.id.release_title_input)
    EditText mTitleInput;
    @BindView(R.id.release_type)
    RecyclerView mTypeRecyclerView;
    @BindView(R.id.release_image)
    ImageView mImage;
    @BindView(R.id.release_explain_input)
    EditText mExplainInput;
    @BindView(R.id.navigation_title)
    TextView mNaviTitle;
    @BindView(R.id.release_explain_count)
    TextView mExplainCount;

    private ReleaseTypeAdapter typeAdapter;
    /**
     * Id of the highlighted type; set from loaded data and from grid taps, and sent on release.
     */
    private int selectedTypeId;

    /**
     * Null until showReleaseResult receives data; the release click then sends an empty cover.
     */
    private ReleaseChatData chatData;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showReleaseResult(ReleaseChatData data) {
        if (data != null) {
            chatData = data;
            // A type of 0 is treated as unset and replaced by the first offered type: type 0 with
            // types [5, 8] becomes 5; with no types it stays 0.
            if (chatData.type == 0 && chatData.typesArray != null && chatData.typesArray.size() > 0) {
                chatData.type = chatData.typesArray.get(0).id;
            }

            selectedTypeId = chatData.type;

            mTitleInput.setText(chatData.title);
            mExplainInput.setText(chatData.intro);

            Glide.with(mContext)
                    .load(chatData.cover)
                    .placeholder(R.drawable.icon_release_chat_image_placeholder)
                    .into(mImage);

            // Selection and data are both set before notifyDataSetChanged, which redraws the grid
            // with them.
            typeAdapter.setSelectedId(selectedTypeId);
            typeAdapter.setData(chatData.typesArray);
            typeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_chat;
    }

    @Override
    protected void initData() {
        mNaviTitle.setTextColor(Color.WHITE);
        mNaviTitle.setText("发起聊天室");
        typeAdapter = new ReleaseTypeAdapter(mContext, R.layout.item_release_chat_type);
        typeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes chatData.typesArray, the same list given to the adapter in
                // showReleaseResult.
                selectedTypeId = chatData.typesArray.get(position).id;
                typeAdapter.setSelectedId(selectedTypeId);
                typeAdapter.notifyDataSetChanged();
            }
        });
        // Four types per row.
        mTypeRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mTypeRecyclerView.setAdapter(typeAdapter);
    }

    @Override
    protected void initViews() {
        // Fills the presenter field; presenter calls elsewhere depend on this injection.
        createActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        presenter.loadReleaseChat();
    }

    @OnTextChanged(value = R.id.release_title_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTitleChanged(Editable s) {
        if (s != null) {
            // Counts trimmed characters, so '  hi ' shows (2/20); 20 is the limit displayed.
            mTitleCount.setText("(" + s.toString().trim().length() + "/20)");
        }
    }

    @OnTextChanged(value = R.id.release_explain_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterExplainChanged(Editable s) {
        if (s != null) {
            // Same trimmed count against a displayed limit of 500, e.g. 120 characters show
            // (120/500).
            mExplainCount.setText("(" + s.toString().trim().length() + "/500)");
        }
    }

    @Override
    public void showError(String error) {
        Glide.with(mContext).load(error).into(mImage);
    }

    @OnClick({R.id.release_go, R.id.navigation_back, R.id.release_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_go:
                String title = mTitleInput.getText().toString().trim();
                // A title that is empty after trimming is refused. The value sent below is the trimmed text.
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.warning(mContext, "请输入标题").show();
                    break;
                }
                // Sends the chatData cover, or an empty string when no data has loaded; the
                // explanation may be empty.
                presenter.uploadAndRelease(mTitleInput.getText().toString().trim(), chatData != null ? chatData.qiniu_cover : "", selectedTypeId, mExplainInput.getText().toString().trim());
                break;
            case R.id.navigation_back:
                finish();
                break;
            case R.id.release_image:
                // Picking the cover image is left to the presenter.
                presenter.pickImage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
