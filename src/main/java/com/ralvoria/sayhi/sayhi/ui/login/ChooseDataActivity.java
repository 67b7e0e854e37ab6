/*
 * Lets a newly registered user set a nickname, a gender and an avatar, then submits them and opens
 * the main screen. onCreate starts two independent requests: one fetches an upload token, and the
 * other fetches a suggested nickname and avatar that fill the form. The head field holds the
 * avatar. It is either a remote URL set by check() or a local path set by the photo picker
 * callback. On confirm, a local path is first uploaded with the Qiniu UploadManager and the
 * returned key is passed to updata, while a null or http value goes straight to updata. Gender
 * exists only as the selected state of the man and woman image views.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.bean.ResgistBean;
import com.ralvoria.sayhi.sayhi.ui.mine.ModifyAccountActivity;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.sayhi.sayhi.widget.dialog.TiDialog;
import com.ralvoria.sayhi.ui.view.activity.MainActivity;
import com.ralvoria.sayhi.util.PhotoPicker;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

public class ChooseDataActivity extends AppCompatActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.phone)
    LinearLayout phone;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.warn)
    TextView warn;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.woman)
    ImageView woman;
    @BindView(R.id.inputdata)
    TextView inputdata;
    @BindView(R.id.confirm)
    LinearLayout confirm;

    @BindView(R.id.man)
    ImageView man;
    @BindView(R.id.nickname)
    ClearEditText nickname;
    @BindView(R.id.headportrait)
    CircleImageView headportrait;
    /**
     * Null until check() or the picker sets it. A value starting with "http" is sent as is; any
     * other non-null value is treated as a local file to upload before submitting.
     */
    private String head;


    private DialogHelper dialog;
    /**
     * Holds the updata subscription. It is disposed in onDestroy so that a late server result does
     * not reach this activity's views.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private String finalName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sayhi_choose_data);
        ButterKnife.bind(this);
        // Both start unselected, so confirm refuses to submit until the user taps one of the two
        // gender rows.
        man.setSelected(false);
        woman.setSelected(false);
        // The token request and check() run concurrently; neither waits for the other, and each
        // callback acts on its own.
        getQiNiuToken();
        check();
    }

    /**
     * 获取系统分配的昵称和头像
     */
    private void check() {
        // On success, copies the suggested nickname into the edit field and loads the avatar URL
        // into headportrait. Because it assigns head, a response that arrives after the user
        // picked a photo replaces that pick. onError does nothing, which leaves head null and the
        // field as laid out.
        ApiClient.getRequests().checkUserInfo().enqueue(new ApiCallback<ApiResponse<ResgistBean>>() {
            @Override
            public void onSuccess(ApiResponse<ResgistBean> tApiResponse) {
                finalName = tApiResponse.getT().getNickname();
                head = tApiResponse.getT().getHead();
                nickname.setText(finalName);
                Glide.with(ChooseDataActivity.this).load(head).centerCrop().into(headportrait);

            }

            @Override
            public void onError(String s) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @OnClick({R.id.back, R.id.confirm, R.id.ll_woman, R.id.headportrait, R.id.inputdata, R.id.ll_man})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                // The back icon ends the whole process, the same as the system back key in
                // onBackPressed.
                System.exit(0);
                break;
            case R.id.confirm:
                // The checks run in this order: length over 15, then gender, then empty name. So a
                // 16-character name with no gender reports the length, and an empty name with no
                // gender reports the gender first.
                if (nickname.getText().toString().length() > 15) {
                    TiDialog.getInstance(this).show("通知", "昵称过长");
                } else {
                    if (!man.isSelected() && !woman.isSelected()) {
                        TiDialog.getInstance(this).show("通知", "性别不能为空");
                    } else {
                        if (TextUtils.isEmpty(nickname.getText().toString())) {
                            TiDialog.getInstance(this).show("通知", "昵称不能为空");
                        } else {
                            // The loading dialog is dismissed in every outcome path: both updata
                            // callbacks and both upload-failure branches below.
                            LoadingDialog.show(ChooseDataActivity.this, "提交中");
                            // A null head sends a null path, and an http URL is sent unchanged.
                            // Neither case uploads anything.
                            if (head == null || head.startsWith("http")) {
                                updata(head);
                            } else {
                                UploadManager uploadManager = UploadHost.newUploadManager();
                                // Uploads the local file with no explicit key, using the token in
                                // AppConfig.qiniuToken. On success, the "key" field of the JSON
                                // reply becomes the avatar path sent to the server.
                                uploadManager.put(head, null, AppConfig.qiniuToken, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                                        // Any exception here, including one thrown while starting
                                        // updata, is reported with the same upload-failure toast
                                        // after the dialog is dismissed.
                                        try {
                                            if (responseInfo.isOK()) {
                                                String path = response.optString("key");
                                                updata(path);
                                            } else {
                                                LoadingDialog.dismiss();
                                                ToastUtil.error(getApplicationContext(), "图片上传失败").show();
                                            }
                                        } catch (Exception e) {
                                            LoadingDialog.dismiss();
                                            ToastUtil.error(getApplicationContext(), "图片上传失败").show();
                                        }
                                    }
                                }, null);
                            }
                        }

                    }
                }


                break;
            case R.id.ll_woman:
                // Selecting one row clears the other, so at most one is selected. updata sends "1"
                // when man is selected and "2" otherwise.
                man.setSelected(false);
                woman.setSelected(true);
                break;
            case R.id.headportrait:
                pickerChoiceDialog();
                break;
            case R.id.inputdata:
                // Opens ModifyAccountActivity on top of this screen without finishing it.
                startActivity(new Intent(this, ModifyAccountActivity.class));
                break;
            case R.id.ll_man:
                man.setSelected(true);
                woman.setSelected(false);
                break;
        }
    }

    /**
     * Posts the nickname text, the gender code and the avatar path on the io scheduler, and
     * handles the result on the main thread. On success it records the gender, shows the server's
     * info text and restarts the task at MainActivity. On error it dismisses the dialog and toasts
     * the message.
     */
    private void updata(String path) {
        disposables.add(ApiClient.getService().startUserInfo(nickname.getText().toString(), String.valueOf(man.isSelected() ? 1 : 2), path).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse apiResponse) {
                        LoadingDialog.dismiss();
                        // The gender is re-derived from the current view state rather than reused
                        // from the value sent: man selected gives 1, anything else gives 2.
                        if (man.isSelected()) {
                            AppConfig.gender = 1;
                        } else {
                            AppConfig.gender = 2;
                        }
                        // Saves the gender into the shared UserInfo object and persists it through
                        // UserInfoStore.
                        UserInfo info = ObjectFactory.get(UserInfo.class);
                        info.sex = AppConfig.gender;
                        UserInfoStore.save(info);
                        ToastUtil.success(getApplicationContext(), apiResponse.getInfo()).show();
                        Intent intent = new Intent(ChooseDataActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes this screen and everything
                        // beneath it, so back from MainActivity cannot return to the form.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    }

                    @Override
                    public void onErrors(String message) {
                        LoadingDialog.dismiss();
                        ToastUtil.error(getApplicationContext(), message).show();
                    }
                }));
    }


    //头像选择
    public void pickerChoiceDialog() {
        // The bottom dialog is built once on first use and reused on later taps.
        if (null == dialog) {
            dialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.BOTTOM)
                    .setLayoutRes(R.layout.layout_cameradialog)
                    .build();
        }

        View dialog_content_view = dialog.getContentView();
        Button cameraBtn = (Button) dialog_content_view
                .findViewById(R.id.cameraBtn);
        Button claumBtn = (Button) dialog_content_view
                .findViewById(R.id.claumbBtn);


        // The listeners are reassigned on every call, replacing those set by earlier calls.
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dimissCameraDialog();
                // The dialog is dismissed first, then storage and camera permission are requested.
                // The picker opens only if both are granted; otherwise nothing happens. This
                // button passes true, and the album button passes false.
                new RxPermissions(ChooseDataActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoPicker.pick(ChooseDataActivity.this, new MyHandlderCallBack(), true);
                            }
                        });

            }
        });

        claumBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 相册选择
                dimissCameraDialog();
                // The album button requests the same two permissions as the camera button, and it
                // differs only in the boolean passed to PhotoPicker.
                new RxPermissions(ChooseDataActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                PhotoPicker.pick(ChooseDataActivity.this, new MyHandlderCallBack(), false);
                            }
                        });
            }
        });
        dialog.show();
    }

    /**
     * 关闭拍照弹窗
     */
    private void dimissCameraDialog() {
        // Guarded so that it is a no-op when the dialog was never built or is already hidden.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives the picker results. Only onSuccess acts; start, cancel, finish and error are
     * ignored, so the current avatar stays unchanged.
     */
    private class MyHandlderCallBack implements IHandlerCallBack {

        @Override
        public void onStart() {

        }


        @Override
        public void onSuccess(List<String> list) {
            // Only the first returned path is used. It replaces head, so the next confirm uploads
            // this local file.
            String s = list.get(0);
            head = s;
            Glide.with(ChooseDataActivity.this).load(head).centerCrop().into(headportrait);

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    }

    @Override
    public void onBackPressed() {
        System.exit(0);
    }

    //获取七牛token
    private void getQiNiuToken() {
        // A non-null payload stores the token in the shared UserInfo and persists it. A null
        // payload or an error leaves the stored info unchanged.
        ApiClient.getRequests().getQiniuToken().enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
            @Override
            public void onSuccess(ApiResponse<QiuNiuBean> response) {
                QiuNiuBean t = response.getT();
                if (t != null) {
                    UserInfo info = ObjectFactory.get(UserInfo.class);
                    info.qiniuToken = t.getToken();
                    UserInfoStore.save(info);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }
}
