/*
 * Drives a companion's order screen: each public method sends one dataManager request, composes
 * transformers from RxTransformers, and subscribes a NetworkSubscriber whose success branch casts
 * the emitted object and hands it to one method on the BabyOrderContract.View2 view, while the
 * error branch shows a toast through the injected activity. The Disposable of every request goes
 * to addDisposable from BasePresenter. The only state kept here is pageIndex, shared by the
 * refresh and load-more calls of loadOrders. activity, dataManager and view are none of them set
 * in this class, so they must be in place before any method runs.
 */
package com.ralvoria.sayhi.contract.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.BabyOrderData;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.PlayHomeData;
import com.ralvoria.sayhi.contract.BabyOrderContract;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.ui.view.activity.order.OrderCancleActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

/**
 * Description: 陪玩家订单列表
 */

public class OrderListPresenter extends BasePresenter<BabyOrderContract.View2> implements BabyOrderContract.Presenter {

    /**
     * Shared by every loadOrders call. A refresh resets it to 1, and each load-more adds one
     * before the request is sent and takes it back if that request fails.
     */
    private int pageIndex = 1;


    /**
     * Members are injected after construction through OrderListPresenter_MembersInjector, so
     * activity and dataManager are not set inside this constructor.
     */
    @Inject
    OrderListPresenter() {

    }

    /**
     * Fetches banners with the fixed arguments 11 and 1 and passes the list straight to
     * view.showBanners; on error only a toast with the server message is shown and the view is not
     * told.
     */
    public void loadBanners() {
        Disposable subscription = dataManager.getBanners(11, 1)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        // The cast assumes the stream emits a list of BannerActualData; any other
                        // type fails here with ClassCastException, and the same holds for the cast
                        // in every other success branch.
                        onBannersLoaded((List<BannerData.BannerActualData>) o);
                    }

                    protected void onBannersLoaded(List<BannerData.BannerActualData> list) {
                        view.showBanners(list);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取Banner失败: " + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Loads one page of 10 orders. Unlike most requests here it composes pageTransformer instead
     * of mainSchedulers, and its success value is the whole ApiResponse, so the view receives both
     * the list from getT and the server code. Example: after two load-mores pageIndex is 3; a
     * third asks for page 4, and a refresh asks for page 1.
     */
    public void loadOrders(boolean isLoadMore) {
        pageIndex = isLoadMore ? pageIndex + 1 : 1;
        Disposable subscription = dataManager.getBabyOrders(pageIndex, 10)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.pageTransformer())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onOrdersLoaded((ApiResponse<List<BabyOrderData>>) o);
                    }

                    protected void onOrdersLoaded(ApiResponse<List<BabyOrderData>> response) {
                        view.showBabyOrders(response.getT(), isLoadMore, response.getCode());
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        // Only a load-more is rolled back; a failed refresh leaves pageIndex at 1.
                        // Example: a load-more from 3 requests 4, fails, and pageIndex returns to
                        // 3, so the next load-more asks for 4 again.
                        if (isLoadMore) {
                            pageIndex--;
                        }
                        ToastUtil.error(activity, "获取订单列表失败").show();
                        // Failure still calls showBabyOrders, with a null list and the fixed code
                        // 201 in place of a server code, so the view gets the same callback on
                        // both paths.
                        view.showBabyOrders(null, isLoadMore, 201);
                    }
                });
        addDisposable(subscription);
    }

    /**
     * Sends the start request; the returned list is ignored and success only sets page state 1
     * through showPageState with true. A failure leaves the page state untouched.
     */
    public void startAccepting() {
        Disposable subscription = dataManager.getList()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onStarted((List<Object>) o);
                    }

                    protected void onStarted(List<Object> list) {
                        view.showPageState(1, true);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "开始接单失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Mirrors startAccepting through getSecondaryList; success sets page state 2 with true, and
     * failure only toasts.
     */
    public void stopAccepting() {
        Disposable subscription = dataManager.getSecondaryList()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onStopped((List<Object>) o);
                    }

                    protected void onStopped(List<Object> list) {
                        view.showPageState(2, true);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "停止接单失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * In acceptOrder, finishOrder and cancelOrder only orderId goes to the server; position is
     * kept just for the view callback after success, and the returned list is discarded.
     */
    public void acceptOrder(int orderId, int position) {
        Disposable subscription = dataManager.getChatRoomItems(orderId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onAccepted((List<Object>) o);
                    }

                    protected void onAccepted(List<Object> list) {
                        ToastUtil.success(activity, "操作成功").show();
                        // Only the row at position is passed to the view through showOrderStatus;
                        // nothing in this presenter reloads the list afterwards.
                        view.showOrderStatus(position);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "操作失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Same flow as acceptOrder through getChatRoomEntries; success calls showOrderCount with the
     * position.
     */
    public void finishOrder(int orderId, int position) {
        Disposable subscription = dataManager.getChatRoomEntries(orderId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onFinished((List<Object>) o);
                    }

                    protected void onFinished(List<Object> list) {
                        ToastUtil.success(activity, "操作成功").show();
                        view.showOrderCount(position);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "完成失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Same flow as acceptOrder through getListByNum; success calls showTotalCount with the
     * position.
     */
    public void cancelOrder(int orderId, int position) {
        Disposable subscription = dataManager.getListByNum(orderId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onCancelled((List<Object>) o);
                    }

                    protected void onCancelled(List<Object> list) {
                        ToastUtil.success(activity, "取消成功").show();
                        view.showTotalCount(position);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "取消失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Reads the home data to restore page state: role.darl_order is passed to showPageState with
     * false, unlike the true passed by startAccepting and stopAccepting. A null payload or a null
     * role skips the view call with no toast.
     */
    public void loadHomeData() {
        Disposable subscription = dataManager.getPlayHome()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onHomeLoaded((PlayHomeData) o);
                    }

                    protected void onHomeLoaded(PlayHomeData playHomeData) {
                        if (playHomeData != null && playHomeData.role != null) {
                            view.showPageState(playHomeData.role.darl_order, false);
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取首页数据失败: " + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Grabs an order, composing responseTransformer without mainSchedulers; the ApiResponse on
     * success is not read, and only the toast and showEmptyState(position) follow.
     */
    public void grabOrder(int orderId, int position) {
        Disposable subscription = dataManager.handleOrder(orderId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.responseTransformer())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onGrabbed((ApiResponse) o);
                    }

                    protected void onGrabbed(ApiResponse apiResponse) {
                        ToastUtil.success(activity, "抢单成功").show();
                        view.showEmptyState(position);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "抢单失败:" + message).show();
                    }
                });
        addDisposable(subscription);
    }

    /**
     * Starts OrderCancleActivity from the fragment rather than from activity, so the result with
     * request code 111 is delivered to that fragment's onActivityResult; orderId travels as the
     * int extra "orderId".
     */
    public void openCancelActivity(Fragment fragment, int orderId) {
        Intent intent = new Intent(activity, OrderCancleActivity.class);
        intent.putExtra("orderId", orderId);
        fragment.startActivityForResult(intent, 111);
    }
}
