/*
 * Edits a chat room's settings. loadData() asks the presenter for the room's current values, and
 * showChatManage() copies them into a held ChatManageBean and the form. Radio clicks write status,
 * mic mode and index visibility straight into that bean. The title and password are read from the
 * inputs only when Complete is pressed, validated, and the bean is then passed to the presenter's
 * uploadCover().
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatManageContract;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.ChatRoomEditPresenter;
import com.ralvoria.sayhi.ui.view.fragment.RxFragment;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRoomManageFragment extends RxFragment<ChatRoomEditPresenter> implements ChatManageContract.View2 {
    @BindView(R.id.fragment_chat_manage_head)
    CircleImageView mIvHead;
    @BindView(R.id.fragment_chat_manage_title_edit)
    EditText mTitleEdit;
    @BindView(R.id.fragment_chat_manage_radio_public)
    RadioButton mRadioPublic;
    @BindView(R.id.fragment_chat_manage_radio_private)
    RadioButton mRadioPrivate;
    @BindView(R.id.fragment_chat_manage_radio_close)
    RadioButton mRadioClose;
    @BindView(R.id.fragment_chat_manage_radio_open)
    RadioButton mRadioOpen;
    @BindView(R.id.fragment_chat_manage_radio_sort)
    RadioButton mRadioSort;
    @BindView(R.id.fragment_chat_manage_radio_freedom)
    RadioButton mRadioFreedom;
    @BindView(R.id.fragment_chat_manage_radio_visible)
    RadioButton mRadioVisible;
    @BindView(R.id.fragment_chat_manage_radio_invisible)
    RadioButton mRadioInvisible;
    @BindView(R.id.fragment_chat_manage_pwd_container)
    View mPwdContainer;
    @BindView(R.id.fragment_chat_manage_pwd_edit)
    EditText mPwdEdit;

    /**
     * Stores the room id and the need flag; showChatManage() later copies that flag into the bean.
     */
    public static ChatRoomManageFragment newInstance(int room_id, boolean need) {

        Bundle bundle = new Bundle();
        bundle.putInt("chatroom_id", room_id);
        bundle.putBoolean("need", need);

        ChatRoomManageFragment fragment = new ChatRoomManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int chatroomId;
    /**
     * Starts as an empty bean, so radio clicks before data arrives have an object to write to;
     * showChatManage() replaces it with the loaded data.
     */
    private ChatManageBean manageBean = new ChatManageBean();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_chat_room_manage;
    }

    @Override
    protected void initData() {
        // A missing id falls back to -1, which loadData() still passes to the presenter.
        chatroomId = getArguments().getInt("chatroom_id", -1);
    }

    @Override
    protected void injectDependencies() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void loadData() {
        mPresenter.loadChatManage(chatroomId);
    }

    @Override
    public void showChatManage(ChatManageBean data) {
        if (data != null) {
            manageBean = data;
            // Keeps the mic mode as it was loaded in originalMode, separate from wheat_mode, which
            // the radios can change later.
            manageBean.originalMode = manageBean.wheat_mode;
            manageBean.need = getArguments().getBoolean("need", false);
            // Falls back to the default room background when the cover is empty.
            if (!isDetached())
                Glide.with(this)
                        .load(TextUtils.isEmpty(manageBean .cover)
                                ? R.drawable.icon_chatroom_bg
                                : data.cover
                        )
                        .placeholder(R.mipmap.ic_launcher)
                        .into(mIvHead);
            mTitleEdit.setText(data.title);
            mPwdEdit.setText(data.password);
            // A non-empty password selects Private and shows the password box; an empty one
            // selects Public and hides it.
            mPwdContainer.setVisibility(TextUtils.isEmpty(data.password)?View.GONE:View.VISIBLE);
            mRadioPublic.setChecked(TextUtils.isEmpty(data.password));
            mRadioPrivate.setChecked(!TextUtils.isEmpty(data.password));
            // Status 2 checks Closed and 1 checks Open; any other value leaves both unchecked, and
            // the same applies to wheat_mode 1 or 2 and is_show_index 1 or 0.
            mRadioClose.setChecked(data.chatroom_status==2);
            mRadioOpen.setChecked(data.chatroom_status==1);
            mRadioSort.setChecked(data.wheat_mode==1);
            mRadioFreedom.setChecked(data.wheat_mode==2);
            mRadioVisible.setChecked(data.is_show_index==1);
            mRadioInvisible.setChecked(data.is_show_index==0);
        }
    }

    @Override
    public void showCover(String messaggeBoard) {
        if (!isDetached()) {
            Glide.with(this)
                    .load(messaggeBoard)
                    .into(mIvHead);
        }
    }

    @OnClick({
            R.id.fragment_chat_manage_head,
            R.id.fragment_chat_manage_radio_public,
            R.id.fragment_chat_manage_radio_private,
            R.id.fragment_chat_manage_radio_close,
            R.id.fragment_chat_manage_radio_open,
            R.id.fragment_chat_manage_radio_sort,
            R.id.fragment_chat_manage_radio_freedom,
            R.id.fragment_chat_manage_radio_visible,
            R.id.fragment_chat_manage_radio_invisible,
            R.id.fragment_chat_manage_complete
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_chat_manage_head: //封面
                mPresenter.pickCoverImage();
                break;
            // Public and Private only toggle the password box; the password itself is written to
            // the bean on Complete.
            case R.id.fragment_chat_manage_radio_public: //公开
                mPwdContainer.setVisibility(View.GONE);
                break;
            case R.id.fragment_chat_manage_radio_private: //私密
                mPwdContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_chat_manage_radio_close: //关闭
                manageBean.chatroom_status = 2;
                break;
            case R.id.fragment_chat_manage_radio_open: //开启
                manageBean.chatroom_status = 1;
                break;
            case R.id.fragment_chat_manage_radio_sort: //麦序
                manageBean.wheat_mode = 1;
                break;
            case R.id.fragment_chat_manage_radio_freedom: //自由
                manageBean.wheat_mode = 2;
                break;
            case R.id.fragment_chat_manage_radio_visible: //显示
                manageBean.is_show_index = 1;
                break;
            case R.id.fragment_chat_manage_radio_invisible: //不显示
                manageBean.is_show_index = 0;
                break;
            case R.id.fragment_chat_manage_complete: //完成
                // With Private checked, the password must have at least 6 characters, so "12345"
                // is rejected and nothing is sent.
                if (mRadioPrivate.isChecked() && (TextUtils.isEmpty(mPwdEdit.getText()) || mPwdEdit.length() < 6)) {
                    ToastUtil.error(mContext, "请输入合法密码").show();
                    return;
                }
                String title = mTitleEdit.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.error(mContext, "请输入房间标题").show();
                } else if (title.length() > 10) {
                    ToastUtil.error(mContext, "标题最多十个字符").show();
                } else {
                    // Clearing the box under Public means an empty password is saved, so reloading
                    // the room shows it as Public.
                    if (mRadioPublic.isChecked()) {
                        mPwdEdit.setText("");
                    }
                    manageBean.title = title;
                    manageBean.password = mPwdEdit.getText().toString();
                    mPresenter.uploadCover(manageBean);
                }
                break;
        }
    }
}
