/*
 * Loads pages of a room's honour list for one type and shows them, splitting the top three ranks
 * into their own view slots on the first page. loadHonours sets the shared pageIndex, then
 * subscribes to ApiService.getHonours through the scheduler and unwrap transformers, and the base
 * presenter holds the disposable.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.HonourContract;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.List;

import javax.inject.Inject;

public class HonourPresenter extends BasePresenter<HonourContract.View2> implements HonourContract.Presenter {

  @Inject ApiService apiService;

  /**
   * Last page requested; only loadHonours changes it, and it does so before the response arrives.
   */
  private int pageIndex;

  @Inject public HonourPresenter() {
    this.pageIndex = 1;
  }

  @Override public void loadHonours(final String roomId, final int type, final boolean loadMore) {
    // Starting from 1, two calls with loadMore true ask for pages 2 and 3; any call without
    // loadMore asks for page 1 again.
    pageIndex = loadMore ? (pageIndex + 1) : 1;
    addDisposable(apiService.getHonours(roomId, type, pageIndex)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.unwrapResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleHonours((List<HonourData>) data);
          }

          protected void handleHonours(List<HonourData> honourDataList) {
            if (!loadMore) {
              // Short lists clear the slots they cannot fill before the loop runs: an empty list
              // clears all three, one entry clears slots two and three, and two entries clear slot
              // three.
              if (honourDataList.size() == 0) {
                view.showHonour(null);
                view.updateHonour(null);
                view.deleteHonour(null);
              } else if (honourDataList.size() == 1) {
                view.updateHonour(null);
                view.deleteHonour(null);
              } else if (honourDataList.size() == 2) {
                view.deleteHonour(null);
              }
              // Looping backwards keeps the unvisited indexes valid while rk 1 to 3 entries are
              // removed from the list in place, so only the other entries reach showHonours.
              for (int i = honourDataList.size() - 1; i >= 0; i--) {
                HonourData honourData = honourDataList.get(i);
                if (honourData.rk == 1) {
                  view.showHonour(honourData);
                  honourDataList.remove(i);
                } else if (honourData.rk == 2) {
                  view.updateHonour(honourData);
                  honourDataList.remove(i);
                } else if (honourData.rk == 3) {
                  view.deleteHonour(honourData);
                  honourDataList.remove(i);
                }
              }
            }
            view.showHonours(honourDataList, loadMore);
          }

          @Override protected void onHandleError(int code, String message) {
            ToastUtil.error(activity, message).show();
          }
        }));
  }
}
