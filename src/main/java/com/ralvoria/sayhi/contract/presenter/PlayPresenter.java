/*
 * Backs the play screens for ordering a companion: public methods each issue one request, mostly
 * through dataManager and a NetworkSubscriber, cast the success value to its expected type and
 * pass it to the PlayContract.View2 view, or show a toast through the injected activity on error.
 * placeOrder feeds its result into handlePayResult, which either starts PayManager or posts a
 * PaySuccessEvent on the default EventBus. cancelOrder, cancelCheckedOrder, prepareOrder and
 * changeOrderStatus chain into refreshPlayHome after success, so each causes a second request.
 * pageIndex is the only state, owned by loadGrabbableOrders; changeOrderStatus alone goes through
 * ApiClient instead of dataManager.
 */
package com.ralvoria.sayhi.contract.presenter;

import android.text.TextUtils;

import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.CheckOrderData;
import com.ralvoria.sayhi.bean.GrabBean;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PlayGameData;
import com.ralvoria.sayhi.bean.PlayHomeData;
import com.ralvoria.sayhi.bean.PlayPreferenceData;
import com.ralvoria.sayhi.bean.PlayerDetailData;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.contract.PlayContract;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.ui.event.PaySuccessEvent;
import com.ralvoria.sayhi.util.PayManager;
import com.ralvoria.sayhi.wxapi.WXPayEntryActivity;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.disposables.Disposable;

public class PlayPresenter extends BasePresenter<PlayContract.View2> implements PlayContract.Presenter {

    /**
     * Page number used only by loadGrabbableOrders: a refresh resets it to 1, a load-more adds one
     * before the request and subtracts it again on failure. Example: from 2, a load-more asks for
     * page 3; if that fails the value is back to 2.
     */
    private int pageIndex = 1;
    /**
     * Sets nothing; PlayPresenter_Factory.get runs a MembersInjector on the new instance, so
     * activity and dataManager are not available inside this constructor.
     */
    @Inject
    public PlayPresenter() {
    }

    /**
     * The games request is sent on every call; showList only decides whether the fetched list
     * reaches showPlayGames, so a false call drops the result, while an error toasts in both
     * cases.
     */
    public void loadGames(boolean showList) {
        Disposable subscription = dataManager.getPlayGames()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onGamesLoaded((List<PlayGameData>) o);
                    }

                    protected void onGamesLoaded(List<PlayGameData> list) {
                        if (showList)
                            view.showPlayGames(list);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取游戏列表失败").show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Shows the wallet money from the server through showPriceInfo with an empty second argument.
     * A null bean or an empty money string gives the generic toast without a server message; the
     * money text has to parse as a float for Float.valueOf.
     */
    public void loadWallet(float balance) {
        Disposable subscription = dataManager.getWalletUser()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onWalletLoaded((WalletUserBean) o);
                    }

                    protected void onWalletLoaded(WalletUserBean walletUserBean) {
                        if (walletUserBean != null && !TextUtils.isEmpty(walletUserBean.getMoney())) {
                            view.showPriceInfo(Float.valueOf(walletUserBean.getMoney()), "");
                        } else {
                            ToastUtil.error(activity, "获取数据失败").show();
                        }
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取数据失败:" + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Forwards its ten ints to getOrderPay in the same order; the server answer becomes an
     * OrderPayData that goes straight to handlePayResult, so the payment step follows the order
     * without any view call.
     */
    public void placeOrder(int typeId, int gameId, int playerId, int timeType, int time, int number, int couponId, int payType, int coupon_id, int use_times) {
        Disposable subscription = dataManager.getOrderPay(typeId, gameId, playerId,
                timeType, time, number, couponId, payType, coupon_id, use_times)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onOrderPlaced((OrderPayData) o);
                    }

                    protected void onOrderPlaced(OrderPayData payData) {
                        handlePayResult(payData);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "下单失败:" + message).show();
                    }
                });

        addDisposable(subscription);

    }

    /**
     * Fetches the state of one order and passes the CheckOrderData unchanged to showCheckOrder;
     * cancelCheckedOrder, prepareOrder and finishCheckedOrder take that same type as input.
     */
    public void loadOrderStatus(int orderId) {
        Disposable subscription = dataManager.getCheckOrder(orderId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onOrderStatusLoaded((CheckOrderData) o);
                    }

                    protected void onOrderStatusLoaded(CheckOrderData checkOrderData) {
                        view.showCheckOrder(checkOrderData);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取订单状态失败:" + message).show();
                    }
                });

        addDisposable(subscription);
    }

    /**
     * Differs from refreshPlayHome only in the view method: this one calls showPlayHomeRefresh
     * with true, while refreshPlayHome calls showPlayHome, and the chained follow-ups after cancel
     * or prepare use refreshPlayHome.
     */
    public void loadPlayHome() {
        Disposable subscription = dataManager.getPlayHome()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onPlayHomeLoaded((PlayHomeData) o);
                    }

                    protected void onPlayHomeLoaded(PlayHomeData playHomeData) {
                        view.showPlayHomeRefresh(playHomeData, true);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取数据失败: " + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * payData must be non-null. The static WXPayEntryActivity.payFlag is set to 1 before either
     * branch. Any pay type other than the string "3", null included, goes to PayManager.pay with
     * the activity; "3" skips PayManager and posts a PaySuccessEvent built with 8 and the order id
     * on the default EventBus.
     */
    public void handlePayResult(OrderPayData payData) {

        WXPayEntryActivity.payFlag = 1;
        if (!"3".equals(payData.getPay_type())) {
            PayManager payManager = new PayManager();
            payManager.pay(activity, payData);
        } else {
            PaySuccessEvent paySuccessEvent = new PaySuccessEvent(8);
            paySuccessEvent.setObj(payData.getId());
            EventBus.getDefault().post(paySuccessEvent);
        }
    }

    /**
     * Loads the preference data for one game and type pair and shows it with showPlayPreference;
     * the error toast leaves out the server message.
     */
    public void loadAttributes(int gameId, int typeId) {
        Disposable subscription = dataManager.getPlayPreference(gameId, typeId)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onAttributesLoaded((PlayPreferenceData) o);
                    }

                    protected void onAttributesLoaded(PlayPreferenceData preferenceData) {
                        view.showPlayPreference(preferenceData);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取附属信息失败").show();
                    }
                });

        addDisposable(subscription);
    }

    /**
     * Same banner request and arguments as OrderListPresenter.loadBanners, but the list goes to
     * showBannerList.
     */
    public void loadBanners() {
        Disposable subscription = dataManager.getBanners(11, 1)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onBannersLoaded((List<BannerData.BannerActualData>) o);
                    }

                    protected void onBannersLoaded(List<BannerData.BannerActualData> banners) {
                        view.showBannerList(banners);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取Banner失败: " + message).show();
                    }
                });
        addDisposable(subscription);
    }

    /**
     * Cancels through getUserItems with both ids; the reply list is ignored, and success toasts
     * and then calls refreshPlayHome, so the view gets fresh home data through showPlayHome. On
     * failure no refresh happens.
     */
    public void cancelOrder(int orderId, int id) {
        Disposable subscription =
                dataManager.getUserItems(orderId, id)
                        .compose(RxTransformers.ioSchedulers())
                        .compose(RxTransformers.mainSchedulers())
                        .subscribeWith(new NetworkSubscriber() {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                onCancelled((List<Object>) o);
                            }

                            protected void onCancelled(List<Object> list) {
                                ToastUtil.success(activity, "取消成功").show();
                                refreshPlayHome();
                            }

                            @Override
                            protected void onHandleError(int code, String message) {
                                ToastUtil.error(activity, "取消失败:" + message).show();
                            }

                        });
        addDisposable(subscription);
    }

    /**
     * Target of every follow-up refresh in this class: a new getPlayHome request whose result goes
     * to showPlayHome. It adds its own Disposable, so one chained user action registers two
     * Disposables through addDisposable.
     */
    public void refreshPlayHome() {
        Disposable subscription = dataManager.getPlayHome()
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.mainSchedulers())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onPlayHomeRefreshed((PlayHomeData) o);
                    }

                    protected void onPlayHomeRefreshed(PlayHomeData playHomeData) {
                        view.showPlayHome(playHomeData);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        ToastUtil.error(activity, "获取首页数据失败: " + message).show();
                    }

                });
        addDisposable(subscription);
    }

    /**
     * Loads one player's detail by playerId and passes it to showPlayerDetail; the error toast
     * leaves out the server message.
     */
    public void loadPlayerDetail(int playerId) {
        Disposable subscription =
                dataManager.getPlayerDetail(playerId)
                        .compose(RxTransformers.ioSchedulers())
                        .compose(RxTransformers.mainSchedulers())
                        .subscribeWith(new NetworkSubscriber() {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                onPlayerDetailLoaded((PlayerDetailData) o);
                            }

                            protected void onPlayerDetailLoaded(PlayerDetailData playPlayerDetail) {
                                view.showPlayerDetail(playPlayerDetail);
                            }

                            @Override
                            protected void onHandleError(int code, String message) {
                                ToastUtil.error(activity, "获取约呗数据失败").show();
                            }

                        });
        addDisposable(subscription);
    }

    /**
     * Cancels a checked order through getListByNum with checkedOrder.id, the endpoint
     * OrderListPresenter.cancelOrder also uses, and refreshes the home data on success.
     * checkedOrder must be non-null, since its id is read before the request is built.
     */
    public void cancelCheckedOrder(CheckOrderData checkedOrder) {
        Disposable subscription =
                dataManager.getListByNum(checkedOrder.id)
                        .compose(RxTransformers.ioSchedulers())
                        .compose(RxTransformers.mainSchedulers())
                        .subscribeWith(new NetworkSubscriber() {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                onCheckedCancelled((List<Object>) o);
                            }

                            protected void onCheckedCancelled(List<Object> list) {
                                ToastUtil.success(activity, "取消成功").show();
                                refreshPlayHome();
                            }

                            @Override
                            protected void onHandleError(int code, String message) {
                                ToastUtil.error(activity, "取消失败:" + message).show();
                            }

                        });
        addDisposable(subscription);
    }

    /**
     * Marks the checked order as prepared through getListByUserType, then refreshes the home data
     * on success.
     */
    public void prepareOrder(CheckOrderData checkedOrder) {
        Disposable subscription =
                dataManager.getListByUserType(checkedOrder.id)
                        .compose(RxTransformers.ioSchedulers())
                        .compose(RxTransformers.mainSchedulers())
                        .subscribeWith(new NetworkSubscriber() {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                onPrepared((List<Object>) o);
                            }

                            protected void onPrepared(List<Object> list) {
                                ToastUtil.success(activity, "准备成功").show();
                                refreshPlayHome();
                            }

                            @Override
                            protected void onHandleError(int code, String message) {
                                ToastUtil.error(activity, "准备失败:" + message).show();
                            }

                        });
        addDisposable(subscription);
    }

    /**
     * Unlike the cancel and prepare paths, success does not refresh the home data and shows no
     * toast; it only calls showPlayStatus with the order id.
     */
    public void finishCheckedOrder(CheckOrderData checkedOrder) {
        Disposable subscription =
                dataManager.getToUserList(checkedOrder.id)
                        .compose(RxTransformers.ioSchedulers())
                        .compose(RxTransformers.mainSchedulers())
                        .subscribeWith(new NetworkSubscriber() {
                            @Override
                            protected void onHandleSuccess(Object o) {
                                onCheckedFinished((List<Object>) o);
                            }

                            protected void onCheckedFinished(List<Object> list) {
                                view.showPlayStatus(checkedOrder.id);
                            }

                            @Override
                            protected void onHandleError(int code, String message) {
                                ToastUtil.error(activity, "完成订单失败:" + message).show();
                            }

                        });
        addDisposable(subscription);
    }

    /**
     * Loads one page of 10 grabbable orders, composing grabPageTransformer instead of
     * mainSchedulers; the success value is the whole ApiResponse, and only its list from getT is
     * forwarded, with the isLoadMore and showList flags unchanged.
     */
    public void loadGrabbableOrders(boolean isLoadMore, boolean showList) {
        pageIndex = isLoadMore ? pageIndex + 1 : 1;
        Disposable subscription = dataManager.getGrabs(pageIndex, 10)
                .compose(RxTransformers.ioSchedulers())
                .compose(RxTransformers.grabPageTransformer())
                .subscribeWith(new NetworkSubscriber() {
                    @Override
                    protected void onHandleSuccess(Object o) {
                        onGrabListLoaded((ApiResponse<List<GrabBean>>) o);
                    }

                    protected void onGrabListLoaded(ApiResponse<List<GrabBean>> response) {
                        // The response code is not forwarded here, unlike loadOrders in
                        // OrderListPresenter, which passes getCode to its view.
                        view.showGrabList(response.getT(), isLoadMore, showList);
                    }

                    @Override
                    protected void onHandleError(int code, String message) {
                        // Failure shows no toast. A failed load-more steps the page back so the
                        // same page is asked for again, and setLoading(true) is called on the view.
                        if (isLoadMore)
                            pageIndex--;
                        view.setLoading(true);
                    }
                });
        addDisposable(subscription);
    }

    @Override
    public void changeOrderStatus(int id, int flag) {
        // Goes through the ApiClient singleton and ApiCallback rather than dataManager and
        // NetworkSubscriber, so an error arrives as a single message string.
        ApiClient.getInstance().assignOrderById(id, flag).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse model) {
                // The success toast shows the server's info text rather than a fixed message, and
                // the home data is then reloaded.
                ToastUtil.success(activity, model.getInfo()).show();
                refreshPlayHome();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(activity, "选择失败:" + msg).show();
            }
        });
    }

}
