/*
 * Talks to SayhiApiService for one order: loadEvaluateTags fetches the tag list and passes it to
 * the attached view, and submitEvaluation posts the rating and ends the screen on success. Both
 * calls wrap the request in the same two RxTransformers steps and a NetworkSubscriber, and
 * register the subscription through addDisposable. Errors only raise a toast through the injected
 * activity; the view is not told.
 */
package com.ralvoria.sayhi.contract.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.EvaluateTagData;
import com.ralvoria.sayhi.contract.EvaluateTagContract;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the comment tags of a finished order and posts its rating.
 */
public class EvaluatePresenter extends BasePresenter<EvaluateTagContract.View2> implements EvaluateTagContract.Presenter {

    /**
     * Set by EvaluatePresenter_MembersInjector after the constructor runs, so it is null until
     * injection is done.
     */
    @Inject
    SayhiApiService sayhiApiService;

    @Inject
    public EvaluatePresenter() {
    }

    @Override
    public void loadEvaluateTags(int orderId) {
        addDisposable(sayhiApiService.getEvaluataTagList(orderId)
                .compose(RxTransformers.<ApiResponse<List<EvaluateTagData>>>ioSchedulers())
                .compose(RxTransformers.<ApiResponse<List<EvaluateTagData>>>responseTransformer())
                .subscribeWith(new NetworkSubscriber<ApiResponse<List<EvaluateTagData>>>() {
                    @Override
                    protected void onHandleSuccess(ApiResponse<List<EvaluateTagData>> response) {
                        // The view may be gone by the time the response arrives, so the list is
                        // dropped in that case.
                        if (view != null) {
                            view.showEvaluateTags(response.getT());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        // Shows the server message after a fixed prefix; there is no view
                        // callback, so a screen waiting for tags stays as it was.
                        ToastUtil.error(activity, "获取评价标签失败: " + message).show();
                    }
                }));
    }

    /**
     * On success the screen closes with RESULT_OK, so the order it was opened from reloads.
     */
    @Override
    public void submitEvaluation(int orderId, String tagIds, int star, String content, int isAnonymous) {
        addDisposable(sayhiApiService.discussOrder(orderId, tagIds, star, content, isAnonymous)
                .compose(RxTransformers.<ApiResponse<List>>ioSchedulers())
                .compose(RxTransformers.<ApiResponse<List>>responseTransformer())
                .subscribeWith(new NetworkSubscriber<ApiResponse<List>>() {
                    @Override
                    protected void onHandleSuccess(ApiResponse<List> response) {
                        // setResult must come before finish for the caller to receive RESULT_OK.
                        ToastUtil.makeToast(activity, "评价成功").show();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "评价失败: " + message).show();
                    }
                }));
    }
}
