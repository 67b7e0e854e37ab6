/*
 * Collects a real name, a phone number and three identity photos, then submits them for review.
 * onCreate asks the server for an upload token. Each photo click first requests storage-read
 * permission, then opens a single-image gallery picker. The chosen image is compressed and
 * uploaded with that token, and the key that comes back is stored in one of three fields according
 * to type 1, 2 or 3. The submit click checks that both text fields and all three keys are
 * non-empty before sending them, and on success it sets RESULT_OK and finishes.
 */
package com.ralvoria.sayhi.ui.view.activity.wallet.Review;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.LoadingDialog;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class IdCardReviewActivity extends  BaseActivity {
    @BindView(R.id.navigation_title)
    TextView navigation_title;

    @BindView(R.id.realNameTv)
    EditText realNameTv;

    @BindView(R.id.phoneTv)
    EditText phoneTv;

    @BindView(R.id.id_z)
    ImageView idcardZ;

    @BindView(R.id.id_f)
    ImageView idcardF;
    @BindView(R.id.hand_image)
    ImageView handImage;

    /**
     * Set only by loadUploadToken's success callback and read by every upload in
     * compressAndUpload, so it stays null until that request succeeds.
     */
    String uploadToken;

    /**
     * Upload keys filled in by compressAndUpload: type 1 (the id_z image) writes idBackKey, type 2
     * (id_f) writes idFrontKey, and type 3 (the hand photo) writes handKey. Submit refuses to send
     * while any of them is empty.
     */
    private String idBackKey;
    private String idFrontKey;
    private String handKey;

    /**
     * Clicking this container opens the picker for type 3. Before a type-3 upload, every child
     * except hand_image is removed from it.
     */
    @BindView(R.id.hand_idCard_image)
    ViewGroup handImageContainer;


    /**
     * Any bundle passed in is copied into the intent as extras. A null bundle starts the screen
     * with no extras.
     */
    public static void start(Context context,Bundle bundle) {
        Intent intent = new Intent(context, IdCardReviewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcardreview);
        ButterKnife.bind(this);
        navigation_title.setText("身份认证");
        // Requested at creation because every upload later reads uploadToken.
        loadUploadToken();
    }

    private void loadUploadToken() {
        ApiClient.getInstance().getQiniuToken().enqueue(new ApiCallback<ApiResponse<QiuNiuBean>>() {
            @Override
            public void onSuccess(ApiResponse<QiuNiuBean> type) {
                uploadToken = type.getT().getToken();
            }

            @Override
            public void onError(String error) {
                ToastUtil.error(mContext,error).show();
            }
        });
    }

    @OnClick({R.id.navigation_back, R.id.id_z, R.id.id_f,R.id.hand_idCard_image,R.id.submitBtn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.navigation_back:
                finish();
                break;
            case R.id.hand_idCard_image:
            case R.id.id_z:
            case R.id.id_f:
                // Shared by all three photo views. Each click makes a new request, and requestEach
                // emits one Permission per requested permission, here only READ_EXTERNAL_STORAGE.
                RxPermissions rxPermissions = new RxPermissions(IdCardReviewActivity.this);
                rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(@NonNull Object permission) throws Exception {
                                handlePermission((Permission) permission);
                            }

                            public void handlePermission(@NonNull Permission permission) throws Exception {
                                // When granted, the clicked view becomes the upload type: id_z
                                // gives 1, id_f gives 2, and hand_idCard_image gives 3. A denial
                                // shows one of two warnings, chosen by whether the system would
                                // still show a rationale.
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    pickImage(view.getId() == R.id.id_z ? 1 : view.getId() == R.id.id_f ? 2 : 3);
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）
                                    ToastUtil.warning(mContext, getString(R.string.please_give_permission)).show();
                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』提示用户手动打开权限
                                    ToastUtil.warning(mContext, getString(R.string.please_give_storage_permission)).show();
                                }
                            }
                        });

                break;

            case R.id.submitBtn:
                String realName=realNameTv.getText().toString();
                String phone=phoneTv.getText().toString();

                // Checks run in this order, and the first failure shows its toast and breaks out
                // without calling the server.
                if (TextUtils.isEmpty(realName)){
                    ToastUtil.error(this,"请填写姓名").show();
                    break;
                }
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.error(this,"请填写联系电话").show();
                    break;
                }
                if (TextUtils.isEmpty(idBackKey)){
                    ToastUtil.error(this,"请上传身份证正面照").show();
                    break;
                }
                if (TextUtils.isEmpty(idFrontKey)){
                    ToastUtil.error(this,"请上传身份证反面照").show();
                    break;
                }
                if (TextUtils.isEmpty(handKey)){
                    ToastUtil.error(this,"请上传手持身份证照片").show();
                    break;
                }
                // The three keys are the values returned by the uploads, not image files.
                ApiClient.getInstance().sendRenzhen(realName,phone,idBackKey,idFrontKey,handKey).enqueue(new ApiCallback<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse type) {
                        ToastUtil.success(mContext,"已经收到您的审核资料,我们将会快马加鞭的完成您资料的审核.").show();
                        // Lets a caller that started this screen for a result see that the
                        // submission was accepted.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.error(mContext,error).show();
                    }
                });
                break;
        }
    }


    // 单选图片
    public void pickImage(final int type) {
        // Opens the gallery in single-select mode with Glide as the loader. The selection arrives
        // later as an ImageRadioResultEvent.
        RxGalleryFinal
                .with(IdCardReviewActivity.this)
                .image()
                .radio()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new  RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        handleImageResult(imageRadioResultEvent);
                    }

                    protected void handleImageResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                        // A null event, a null result or an empty path is ignored, so no loading
                        // dialog is shown and nothing is uploaded.
                        if (imageRadioResultEvent != null && imageRadioResultEvent.getResult()!=null
                                && !TextUtils.isEmpty(imageRadioResultEvent.getResult().getOriginalPath())){

                            // This dialog is dismissed by compressAndUpload, in the compression
                            // error callback or in the upload handler's finally block.
                            LoadingDialog.showLoading(IdCardReviewActivity.this.mContext);

                            if (type==3){
                                // Walks backwards so that removing a child does not shift the
                                // children still to visit. For example, with children at 0, 1 and
                                // 2, removing index 2 and then index 1 leaves index 0 unaffected.
                                for (int i = handImageContainer.getChildCount()-1; i >=0 ; i--) {
                                    View child=handImageContainer.getChildAt(i);
                                    if (child.getId()!=R.id.hand_image){
                                        handImageContainer.removeView(child);
                                    }
                                }
                            }

                            compressAndUpload(type,imageRadioResultEvent.getResult().getOriginalPath());
                        }
                    }
                }).openGallery();
    }

    /**
     * 先压缩图片，再上传到七牛；上传成功后显示图片并按类型保存返回的 key
     * */
    private void compressAndUpload(int type,String path) {
        // Luban compresses the original file, and only the compressed file is uploaded. No key is
        // passed to put, so the stored key is read from the upload response.
        Luban.with(mContext)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onSuccess(File file) {
                        UploadHost.newUploadManager().put(file, null, uploadToken, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {

                                try {
                                    if (info.isOK()){
                                        // Skips the preview when the activity is finishing, so
                                        // Glide is not given an activity that is going away. The
                                        // key is still saved.
                                        if (!IdCardReviewActivity.this.isFinishing()){
                                            // Type 1 fills idcardZ, type 2 fills idcardF, and any
                                            // other value fills handImage. The preview loads the
                                            // original path, not the compressed file.
                                            ImageView image=type==1?idcardZ:type==2?idcardF:handImage;
                                            Glide.with(IdCardReviewActivity.this).load(path).dontAnimate().into(image);
                                        }

                                        // optString returns an empty string when "key" is missing.
                                        // The field then stays empty, and submit rejects it.
                                        String imageKey=response.optString("key");
                                        switch (type){
                                            case 1:
                                                idBackKey =imageKey;
                                                break;

                                            case 2:
                                                idFrontKey=imageKey;
                                                break;

                                            case 3:
                                                handKey=imageKey;
                                                break;
                                        }

                                    }else {
                                        ToastUtil.error(mContext,"上传图片失败").show();
                                    }
                                } catch (Exception e){
                                    ToastUtil.error(mContext,"上传图片失败").show();
                                } finally {
                                    // Runs after success, a failed response or an exception, so
                                    // the dialog from handleImageResult is always closed once the
                                    // upload reports back.
                                    LoadingDialog.dismissLoading();
                                }
                            }
                        }, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.error(mContext,"上传图片失败").show();
                        LoadingDialog.dismissLoading();
                    }
                }).launch();
    }

}
