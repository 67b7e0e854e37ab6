/*
 * Edits the settings of one chat room and submits them. When the view is created lazily, it reads
 * the room id, the "from" flag and a second room id string from its arguments, then wraps the
 * settings form in a status layout. It then asks the presenter either to load the room or to
 * create a new one. The presenter returns the data through showManageInfo, which fills the widgets
 * and keeps the info object. Every check box, radio group, password edit and text-editor result
 * later writes into that object. Image picks arrive as URLs through showWarning/showFailure and
 * showSuccess/showInfo, and the commit button hands everything to submitChatRoom.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.free.statuslayout.manager.OnRetryListener;
import com.free.statuslayout.manager.StatusLayoutManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.dagger.mvp.presenter.CreateChatRoomPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.MvpFragment;
import com.ralvoria.sayhi.dagger.mvp.contract.ChatManageContract;
import com.ralvoria.sayhi.dagger.module.ChatManageModule;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageInfo;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import javax.inject.Inject;

public class ChatRoomManagerFragment extends
        MvpFragment<CreateChatRoomPresenter>
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener,
        ChatManageContract.ChatManageView {

    @BindView(R.id.contentLayout) FrameLayout contentLayout;
    TextView roomNameView;
    LinearLayout roomNameLayout;
    ImageView coverImage;
    FrameLayout coverLayout;
    ImageView backgroundImage;
    CheckBox openRoomBox;
    CheckBox passwordBox;
    EditText passwordEdit;
    LinearLayout setPasswordLayout;
    RadioGroup micRadioGroup;
    CheckBox showIndexBox;
    RadioGroup musicRadioGroup;
    TextView playIntroView;
    LinearLayout playIntroLayout;
    Button commitButton;

    @Inject FragmentImageLoader imageLoader;

    StatusLayoutManager statusLayoutManager;
    /**
     * Null until showManageInfo runs. Every listener checks it first, so edits made before the
     * data arrives change only the widgets and are not stored.
     */
    ChatManageInfo manageInfo; // 聊天室管理数据
    int chatroomId; //聊天室id
    /**
     * Read from the "from" argument. A value of 1 makes refresh close the host activity, and the
     * value is also passed to submitChatRoom.
     */
    int fromSource;
    String easemobChatroomId; //环信聊天室ID
    /**
     * Set by showWarning when a cover image is chosen. It stays empty until then and is passed as
     * is to submitChatRoom.
     */
    String coverUrl = ""; // 封面URL
    /**
     * Set by showFailure when a background image is chosen, and sent alongside coverUrl on submit.
     */
    String chatroomCoverUrl = "";//聊天室背景图

    @Override
    public void refresh() {
        // The host activity closes only for from == 1, and only one second later. The null check
        // covers the fragment having been detached before the delay ends.
        if(fromSource == 1){
            //延迟关闭当前界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        Bundle bundle = getArguments();
        chatroomId = bundle.getInt("chatroom_id");
        fromSource = bundle.getInt("from");
        easemobChatroomId = bundle.getString("easemob_chatroom_id");
        // Builds the status layout around the settings form. Its retry button reloads the same
        // room by chatroomId, so an error shown by hideProgress can be retried.
        statusLayoutManager = StatusLayoutManager.newBuilder(context)
                .contentView(R.layout.layout_fragmentmanagercontent)
                .emptyDataView(R.layout.activity_emptydata)
                .errorView(R.layout.activity_error)
                .loadingView(R.layout.activity_loading)
                .netWorkErrorView(R.layout.activity_error)
                .retryViewId(R.id.button_try)
                .onRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        //重试请求数据
                        presenter.loadChatInfo(chatroomId);
                    }
                }).build();
        // The form views looked up below live inside the status layout's content view. That view
        // must therefore be in contentLayout before the findViewById calls.
        contentLayout.addView(statusLayoutManager.getRootLayout());
        roomNameView = (TextView) findViewById(R.id.roomNameTv);
        roomNameLayout = (LinearLayout) findViewById(R.id.roomNameLayout);
        coverImage = (ImageView) findViewById(R.id.fengmianImage);
        coverLayout = (FrameLayout) findViewById(R.id.fengmianLayout);
        backgroundImage = (ImageView) findViewById(R.id.bgImg);
        openRoomBox = (CheckBox) findViewById(R.id.openRoomBox);
        passwordBox = (CheckBox) findViewById(R.id.jiamiBox);
        passwordEdit = (EditText) findViewById(R.id.passwordTv);
        setPasswordLayout = (LinearLayout) findViewById(R.id.setPasswordLayout);
        micRadioGroup = (RadioGroup) findViewById(R.id.micRadioGroup);
        showIndexBox = (CheckBox) findViewById(R.id.showIndexBox);
        musicRadioGroup = (RadioGroup) findViewById(R.id.musicRadioGroup);
        playIntroView = (TextView) findViewById(R.id.playIntroTv);
        playIntroLayout = (LinearLayout) findViewById(R.id.playIntroLayout);
        commitButton = (Button) findViewById(R.id.commitBtn);
        roomNameLayout.setOnClickListener(this);
        coverLayout.setOnClickListener(this);
        playIntroLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        openRoomBox.setOnCheckedChangeListener(this);
        passwordBox.setOnCheckedChangeListener(this);
        showIndexBox.setOnCheckedChangeListener(this);
        micRadioGroup.setOnCheckedChangeListener(this);
        musicRadioGroup.setOnCheckedChangeListener(this);
        // Copies every password change into manageInfo, including the setText that showManageInfo
        // makes with the loaded password.
        passwordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (manageInfo != null) {
                    manageInfo.setPassword(s.toString());
                }
            }
        });


        // A zero id means there is no room yet, so the presenter creates one instead of loading.
        // getInt also returns 0 when the "chatroom_id" key is missing.
        if (chatroomId != 0) {
            presenter.loadChatInfo(chatroomId);
        }  else {
            presenter.createRoom();
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.openRoomBox: //开放房间
                if(manageInfo != null){
                    // The room status stores 1 for checked and 2 for unchecked. The other two
                    // boxes store 1 and 0.
                    manageInfo.setChatroom_status(isChecked ? 1 : 2);
                }
                break;
            case R.id.jiamiBox: //聊天室密码
                //隐藏或者显示设置聊天室密码的容器
                setPasswordLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if(manageInfo != null){
                    manageInfo.setIs_open(isChecked ? 1 : 0);
                }
                break;
            case R.id.showIndexBox: //序号显示
                if(manageInfo != null){
                    manageInfo.setIs_show_index(isChecked ? 1 : 0);
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this handler, so it switches on the checked button id alone. The
        // values 1 and 2 match the child positions that showManageInfo checks as value - 1.
        switch (checkedId) {
            case R.id.baomaiMicBtn: //包麦
                if(manageInfo != null){
                    manageInfo.setWheat_mode(1);
                }
                break;
            case R.id.freeMicBtn: //自由上麦
                if(manageInfo != null){
                    manageInfo.setWheat_mode(2);
                }
                break;
            case R.id.normalHdBtn: //普通音质
                if(manageInfo != null){
                    manageInfo.setTong_quality(1);
                }
                break;
            case R.id.highHdBtn: //高清音质
                if(manageInfo != null){
                    manageInfo.setTong_quality(2);
                }
                break;
        }
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent
                .createChatRoomManagerFragmentSubcomponent(new ChatManageModule(this))
                .inject(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chatroommanager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commitBtn:
                // Sends the two image URLs kept by showWarning and showFailure, the source flag
                // and the edited info object. The info object is still null if no room data has
                // arrived yet.
                presenter.submitChatRoom(0, coverUrl, 1, chatroomCoverUrl, context, fromSource,manageInfo);
                break;
            case R.id.fengmianLayout:
                //封面
                presenter.pickImage(this, 0);
                break;
            case R.id.playIntroLayout://玩法介绍
                // Opens the text editor with the current intro and a limit of 300. Request code 2
                // routes the edited text back to the intro in onActivityResult.
                launchSetActivity( playIntroView.getText().toString(), "玩法说明", 300, 2);
                break;
            case R.id.roomNameLayout://房间名称
                // Same editor for the room name, with a limit of 15 and request code 1.
                launchSetActivity( roomNameView.getText().toString(), "房间名称", 15, 1);
                break;
        }
    }

    /**
     * Packs the current text, the title and the limit under the keys "value", "title" and "limit".
     * The request code decides which field the returned "value" updates.
     */
    private void launchSetActivity(String value, String title, int limit, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        bundle.putString("title", title);
        bundle.putInt("limit", limit);
        SetActivity.start(this, bundle, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only when the result is OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String result = data.getStringExtra("value");
        // Only codes 1 and 2, as set by launchSetActivity, are handled. The label is updated even
        // while manageInfo is null, but the text is stored only once the data has loaded.
        switch (requestCode) {
            case 1://房间名称
                setRoomName(result);
                if(manageInfo != null){
                    manageInfo.setTitle(result);
                }
                break;
            case 2://玩法介绍
                setPlayIntro(result);
                if(manageInfo != null){
                    manageInfo.setIntro(result);
                }
                break;
        }



    }

    @Override
    public void showManageInfo(ChatManageInfo info) {
        // Switches the status layout to the content view before the form is filled.
        showLoadingState();
        // manageInfo is assigned before the widgets are set. The change listeners fired by
        // setChecked and setText therefore write the same loaded values back into it.
        manageInfo = info;
        setRoomName(manageInfo.getTitle());

        if (!"".equalsIgnoreCase(manageInfo.getCover())) {
            // Posting to the view's queue runs the load after layout, when the measured width and
            // height give the target size for the image.
            coverImage.post(new Runnable() {
                @Override
                public void run() {
                    int width = coverImage.getMeasuredWidth();
                    int height = coverImage.getMeasuredHeight();
                    imageLoader.load(ChatRoomManagerFragment.this,
                            manageInfo.getCover(), width, height, false, coverImage);
                }
            });
        }
        if (!"".equalsIgnoreCase(manageInfo.getChatroom_cover())) {
        }

        openRoomBox.setChecked(manageInfo.getChatroom_status() == 1);
        passwordBox.setChecked(manageInfo.getIs_open() == 1);
        setPasswordLayout.setVisibility(manageInfo.getIs_open() == 1 ? View.VISIBLE : View.GONE);
        passwordEdit.setText(manageInfo.getPassword());
        // The stored mode picks the child at index mode - 1, so mode 1 checks the first button and
        // 2 the second. This relies on the group's children being the buttons in the order the
        // listener maps them.
        RadioButton radioButton =
                (RadioButton) micRadioGroup.getChildAt(manageInfo.getWheat_mode() - 1);
        radioButton.setChecked(true);

        showIndexBox.setChecked(manageInfo.getIs_show_index() == 1);
        // Sound quality uses the same index rule: quality 1 checks the first child of
        // musicRadioGroup and 2 the second.
        RadioButton radioButton2 =
                (RadioButton) musicRadioGroup.getChildAt(manageInfo.getTong_quality() - 1);
        radioButton2.setChecked(true);
        setPlayIntro(manageInfo.getIntro());
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.createErrorToast(context, msg).show();
    }

    @Override
    public void showNotice(String msg) {
        ToastUtil.createTipToast(context, msg).show();
    }

    public void setRoomName(String chatRoomName) {
        roomNameView.setText(chatRoomName);
    }

    public void setPlayIntro(String playIntroString) {
        playIntroView.setText(playIntroString);
    }


    @Override
    public void showWarning(final String coverUrl) {
        this.coverUrl = coverUrl;
        coverImage.post(new Runnable() {
            @Override
            public void run() {
                //封面
                int width = coverImage.getMeasuredWidth();
                int height = coverImage.getMeasuredHeight();
                imageLoader.load(ChatRoomManagerFragment.this, coverUrl, width, height, true, coverImage);
            }
        });
    }

    @Override
    public void showFailure(final String bgUrl) {
        this.chatroomCoverUrl = bgUrl;
        backgroundImage.post(new Runnable() {
            @Override
            public void run() {
                //聊天室背景图
                int width = backgroundImage.getMeasuredWidth();
                int height = backgroundImage.getMeasuredHeight();
                imageLoader.load(ChatRoomManagerFragment.this, bgUrl, width, height, true, backgroundImage);
            }
        });
    }

    /**
     * Stores the URL on the info object; nothing is stored if no room data has been loaded.
     */
    @Override
    public void showSuccess(final String coverUrl) {
        if(manageInfo != null){
            manageInfo.setQiniu_cover(coverUrl);
        }
    }

    @Override
    public void showInfo(final String url) {
        // The background counterpart of showSuccess; it writes to setQiniu_chatroom_cover and is
        // ignored while manageInfo is null.
        if(manageInfo != null){
            manageInfo.setQiniu_chatroom_cover(url);
        }
    }

    public void showLoadingState() {
        statusLayoutManager.showContent();
    }

    @Override
    public void hideLoading() {
        statusLayoutManager.showLoading();
    }

    @Override
    public void hideProgress() {
        // Switches to the error view, whose retry button calls loadChatInfo again.
        statusLayoutManager.showError();
    }

    /**
     * Each call builds a new non-cancellable dialog and keeps it in dialog. showEmpty dismisses
     * only the one stored last, so it relies on showLoading having run first.
     */
    @Override
    public void showLoading() {
            dialog = new  AlertDialog.Builder(context)
                    .setView(R.layout.layout_commting)
                    .setCancelable(false)
                    .create();
            dialog.show();
    }

    @Override
    public void showEmpty() {
            dialog.dismiss();
    }


}
