/*
 * Drives the profile edit screen: it asks for storage and camera permission before opening the
 * gallery, fetches a user's data, and submits edits. Submitting validates input, then turns the
 * voice clip and each picture into an Observable. Each one either re-emits an existing key or
 * uploads a local file with Qiniu. The keys are combined into a CommitBean and posted to the API
 * along with the text fields. Every subscription is registered through addDisposable. Both API
 * calls deliver their results on the Android main thread.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.utils.StringUtils;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.bean.CommitBean;
import com.ralvoria.sayhi.bean.ImgBean;
import com.ralvoria.sayhi.bean.UsersData;
import com.ralvoria.sayhi.bean.VoiceBean;
import com.ralvoria.sayhi.dagger.mvp.contract.UserInfoContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.util.GalleryUtil;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.ralvoria.sayhi.util.UploadHost;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yancy.gallerypick.config.GalleryConfig;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The view used throughout comes from the BasePresenter superclass and is set by the constructor's
 * super call.
 */
public class CommitPresenter extends BasePresenter<UserInfoContract.UserInfoView> {

    /**
     * Filled in after construction by CommitPresenter_MembersInjector, so it is still null inside
     * the constructor.
     */
    @Inject
    SayhiApiService service;

    @Inject
    public CommitPresenter(UserInfoContract.UserInfoView view) {
        super(view);
    }

    /**
     * Both permissions are requested together; RxPermissions.request emits a single true only when
     * every requested permission is granted.
     */
    public void saveImage(Activity activity, GalleryConfig config, boolean openCamera){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(granted ->{
            if(granted){
                GalleryUtil.openGallery(activity,config, openCamera);
            }else {
                // A denial only shows a toast; the request is not repeated.
                ToastUtil.makeText(activity,activity.getString(R.string.please_give_permission)).show();
            }
        });
    }


    /**
     * 从服务器加载用户信息
     */
    public void loadUser(int userId){
        // Called before subscribing, so the view changes state while the request is still pending.
        view.showRetry();
        // The request runs on the io scheduler and its result comes back on the main thread. It is
        // kept through addDisposable so it is released with the presenter's other subscriptions.
        addDisposable(service.getUserDataRx(userId)
                .subscribeOn(Schedulers.io())
                .observeOn( AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<UsersData>>() {

                    @Override
                    public void onSuccess(ApiResponse<UsersData> usersDataApiResponse) {
                        // getT unwraps the payload and passes it to showUser as it is, with no
                        // null check.
                        UsersData data = usersDataApiResponse.getT();
                        view.showUser(data);
                    }

                    @Override
                    public void onErrors(String s) {
                        // On failure the view gets showLoading and then the error text from
                        // ResultObserver.
                        view.showLoading();
                        view.showError(s);
                    }
                }));
    }


    /**
     * 生成上传语音的缓存任务
     */
    public Observable<String> uploadVoice(final VoiceBean bean){
        // Observable.create is cold: nothing uploads until subscription, and each new subscription
        // starts another upload.
        return Observable.create(
                new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        // An empty path means there is no new recording, so the previously stored
                        // key is emitted without any upload.
                        if(TextUtils.isEmpty(bean.getVoicePath())){
                            // 已上传过
                            emitter.onNext(bean.getQiniuToken());
                        }else {
                            // A new UploadManager is made per call; put returns at once and the
                            // result arrives later in the handler.
                            UploadManager uploadManager = UploadHost.newUploadManager();
                            uploadManager.put(bean.getVoicePath(),
                                    null,//上传的文件名称不要重复，可不设置
                                    AppConfig.uploadToken,//上传凭证
                                    new UpCompletionHandler() {//上传回调函数
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {//key是上传后的文件地址，info是上传的状态封装，response是包括key和hash值的返回Json串
                                            try {
                                                if (info.isOK()) {
                                                    // optString does not throw when the key field is
                                                    // missing in the response JSON.
                                                    String qiniuToken = response.optString("key");
                                                    // Emits exactly one value and never calls
                                                    // onComplete, which is what the combineLatest in
                                                    // commit relies on.
                                                    emitter.onNext(qiniuToken);

                                                } else {
                                                    // 上传语音失败
                                                    emitter.onError(new Exception("上传语音失败:"+info.error));
                                                }
                                            }catch (Exception e){
                                                // Any exception while reading the result, such as a
                                                // null response, becomes an onError with the same
                                                // failure prefix.
                                                emitter.onError(new Exception("上传语音失败:"+e.getMessage()));
                                            }
                                        }
                                    },
                                    null);
                        }
                    }
                });
    }


    /**
     * 生成上传图片的缓存任务
     */
    public Observable<String> uploadImage(final ImgBean bean){
        // Cold Observable like uploadVoice: each subscription emits one key or one error, and
        // never completes.
        return  Observable.create(
                new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                        // A path starting with http is treated as already uploaded, so its stored
                        // key is re-emitted; any other path is uploaded as a local file. A null
                        // path throws here, and Observable.create turns that into onError.
                        if(bean.getImgPath().startsWith("http")){
                            // 已经上传过
                            emitter.onNext(bean.getQiniuToken());
                        }else {
                            // Upload setup and callback match uploadVoice; only the source path
                            // and error text differ.
                            UploadManager uploadManager = UploadHost.newUploadManager();
                            uploadManager.put(bean.getImgPath(),
                                    null,//上传的文件名称不要重复，可不设置
                                    AppConfig.uploadToken,//上传凭证
                                    new UpCompletionHandler() {//上传回调函数
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {//key是上传后的文件地址，info是上传的状态封装，response是包括key和hash值的返回Json串
                                            try {
                                                if (info.isOK()) {
                                                    // The response's key field becomes this image's
                                                    // entry in the image keys passed to setImagsesKey.
                                                    String qiniuToken = response.optString("key");
                                                    emitter.onNext(qiniuToken);

                                                } else {
                                                    // 上传图片失败
                                                    emitter.onError(new Exception("上传图片失败:"+info.error));
                                                }
                                            }catch (Exception e){
                                                // Exceptions while handling the callback, including
                                                // a null response, are reported as upload errors
                                                // rather than lost.
                                                emitter.onError(new Exception("上传图片失败:"+e.getMessage()));
                                            }
                                        }
                                    },
                                    null);
                        }
                    }
                });
    }






    /**
     * 提交用户信息 （上传图片、语音，并向服务器提交用户信息）
     * @param nickname 昵称
     * @param sex sex
     * @param city city
     * @param age age
     * @param voice voice
     */
    public void commit(String nickname, int sex, int city, String cityName, String age,
                       VoiceBean voice, List<ImgBean> imageViews){
        // Invalid input stops here; validate has already sent the matching message to the view.
        if(!validate(nickname, sex, city, cityName, age, voice, imageViews))
            return;
        // The view is switched only after validation passes, so a rejected form leaves the screen
        // unchanged.
        view.showEmpty();


        // Index 0 is the voice stream and indexes 1 and up are the image streams in list order;
        // apply below depends on this order.
        List<Observable<String>> first = new ArrayList<>();
        // 语音
        first.add(uploadVoice(voice));
        // 头像
        for(ImgBean model : imageViews){
            first.add(uploadImage(model));
        }

        // combineLatest waits until every source has emitted once and then passes their latest
        // values in source order. Since each upload emits once and never completes, apply runs
        // once when all succeed. A single failing source sends the whole chain to the error
        // consumer.
        addDisposable(Observable.combineLatest(first, new Function<Object[], CommitBean>() {
            @Override
            public CommitBean apply(Object[] objects) throws Exception {
                CommitBean bean = new CommitBean();
                // For one voice and two images, objects has length 3: i=0 sets the voice key, i=1
                // passes k1 with a trailing comma, and i=2 passes k2 with none, because it is the
                // last index.
                for(int i = 0 ; i < objects.length; i ++){
                    String val = (String) objects[i];
                    if(i == 0){
                        // 语音
                        bean.setVoiceKey(val);
                    }else {
                        // 图片 用","分隔
                        if(i != objects.length - 1)
                            val += ",";
                        bean.setImagsesKey(val);
                    }
                }

                // Logged at error level on every successful combine.
                Log.e("TAG", "结果："+bean.toString());
                return bean;
            }
        }).subscribe(new Consumer<CommitBean>() {
            @Override
            public void accept(CommitBean commitBean) throws Exception {
                // 上传完成  提交给服务器
                saveCommit(commitBean);
            }

            /**
             * 提交信息
             */
            private void saveCommit(CommitBean commitBean) throws Exception {
                // The second network call, reached only after every upload has produced a key. It
                // is tracked by its own addDisposable entry, and its callbacks run on the main
                // thread.
                addDisposable(service.updateUserInfoAsync(nickname,sex,city,cityName,age,commitBean.getVoiceKey(),commitBean.getImagsesKey().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResultObserver<ApiResponse>() {
                            @Override
                            public void onSuccess(ApiResponse response) {
                                // On success the server's info text is shown and the loading state
                                // is hidden.
                                view.showRefresh();
                                view.showTip(response.getInfo());
                                view.hideLoading();
                            }

                            @Override
                            public void onErrors(String s) {
                                // A save failure shows the message and restores the view through
                                // showRefresh, without hiding loading as the success path does.
                                view.showError(s);
                                view.showRefresh();
                            }
                        }));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Upload failures land here, and their message carries the failure prefix set in
                // uploadVoice or uploadImage.
                showThrowable(throwable);
            }

            private void showThrowable(Throwable throwable) throws Exception {
                // getMessage may be null for exceptions raised without one, and it is passed to
                // the view unchanged.
                view.showError(throwable.getMessage());
                view.showRefresh();
            }
        }));
    }


    /**
     * 验证用户信息
     */
    public boolean validate(String nickname, int sex, int city, String cityName, String age,
                            VoiceBean voice, List<ImgBean> imageViews){

        // The checks run in order (picture list, nickname, age) and stop at the first failure, so
        // only one message is shown per call.
        boolean valid = true;

        // A null list and an empty list both count as having no avatar.
        if(imageViews==null||imageViews.size()==0) {
            view.showError("头像不能为空");
            valid = false;
        }
        else if (StringUtils.isNullOrEmpty(nickname)) {
            view.showError("昵称不能为空");
            valid = false;
        }
        else if (StringUtils.isNullOrEmpty(age)) {
            view.showError("年龄不能为空");
            valid = false;
        }
        return valid;
    }
}
