package com.ralvoria.sayhi.contract.presenter;

import android.app.Activity;

import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.contract.AppealContract;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Loads the reasons an appeal can give and sends it: type 1 reports a problem with an order, type
 * 2 reports a room member to the room's blacklist.
 */
public class AppealPresenter extends BasePresenter<AppealContract.View2> implements AppealContract.Presenter {

    @Inject
    SayhiApiService sayhiApiService;

    @Inject
    public AppealPresenter() {
    }

    /**
     * Type 2 loads the report tags, any other type the problems of the order with this id.
     */
    @Override
    public void loadAppealTypes(int type, int id) {
        Observable<ApiResponse<List<AppealData>>> request = type == 2
                ? sayhiApiService.getBackListTags()
                : sayhiApiService.getAppealProblemData(id);
        addDisposable(request
                .compose(RxTransformers.<ApiResponse<List<AppealData>>>ioSchedulers())
                .compose(RxTransformers.<ApiResponse<List<AppealData>>>responseTransformer())
                .subscribeWith(new NetworkSubscriber<ApiResponse<List<AppealData>>>() {
                    @Override
                    protected void onHandleSuccess(ApiResponse<List<AppealData>> response) {
                        if (view != null) {
                            view.showAppealTypes(response.getT());
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取申诉类型失败: " + message).show();
                    }
                }));
    }

    /**
     * Type 2 adds toUid to the blacklist of the room with this id, any other type sends feedback
     * on the order with this id. On success the screen closes with RESULT_OK.
     */
    @Override
    public void submitAppeal(int type, int id, int appealTypeId, String remark, String mobile, String image, int toUid) {
        Observable<ApiResponse<List>> request = type == 2
                ? sayhiApiService.addBackList(id, toUid, appealTypeId, remark)
                : sayhiApiService.appealOrder(id, appealTypeId, remark, mobile, image);
        addDisposable(request
                .compose(RxTransformers.<ApiResponse<List>>ioSchedulers())
                .compose(RxTransformers.<ApiResponse<List>>responseTransformer())
                .subscribeWith(new NetworkSubscriber<ApiResponse<List>>() {
                    @Override
                    protected void onHandleSuccess(ApiResponse<List> response) {
                        ToastUtil.makeToast(activity, "提交成功").show();
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "提交失败: " + message).show();
                    }
                }));
    }
}
