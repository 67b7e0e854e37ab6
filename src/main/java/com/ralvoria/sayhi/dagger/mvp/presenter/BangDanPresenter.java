/*
 * Loads a paged ranking list from SayhiApiService and pushes its rows, a total money figure and a
 * has-more flag to the RankView. It also loads images sized to their measured ImageView.
 * loadBangDan always fetches page 1. loadBangDanPage either refetches page 1 or fetches page + 1,
 * so page is state shared between the two and should be set by an earlier load before a next-page
 * call. Every request runs on the io scheduler, delivers on the Android main thread and is
 * registered through addDisposable. categoryId 0 selects getRankInfo; any other value selects
 * getChatRoomRankInfo with that category.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.ralvoria.sayhi.dagger.client.FragmentImageLoader;
import com.ralvoria.sayhi.dagger.mvp.contract.RankContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

public class BangDanPresenter extends BasePresenter<RankContract.RankView> {

    @Inject
    SayhiApiService repository;
    @Inject
    FragmentImageLoader imageLoader;

    @Inject
    public BangDanPresenter(RankContract.RankView view) {
        super(view);
    }

    /**
     * Rows asked for per request. A result holding at least this many rows is reported to the view
     * as possibly having more: 20 rows gives true, 7 gives false.
     */
    int pageSize = 20;
    /**
     * Number of the last page whose rows reached the view. It is 0 until a load runs.
     */
    int page;


    /**
     * Reloads from page 1. With isManager true, showRetry is called before the request. An empty
     * result calls hideLoading. A non-empty one passes the total money as text to showError, then
     * gives the rows to showRank with append false. An error calls showTip with the message, then
     * showLoading.
     */
    public void loadBangDan(int categoryId, int chatId, int type, boolean isManager) {

        if (isManager) {
            view.showRetry();
        }

        // page is set before the request, so it reads 1 even when this request fails or returns no
        // rows, and a later next-page call then asks for page 2.
        page = 1;
        // categoryId 0 queries without a category
        addDisposable((categoryId == 0
                ? repository.getRankInfo(chatId, type, page, pageSize)
                : repository.getChatRoomRankInfo(categoryId, chatId, type, page, pageSize))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<BangDanResult>>() {
                    @Override
                    public void onSuccess(ApiResponse<BangDanResult> result) {
                        BangDanResult bang = result.getT();
                        List<BangDanResult.DataBean> list = bang.getData();
                        if (list.size() == 0) {
                            view.hideLoading();
                        } else {
                            view.showError(bang.getTotal_money() + "");
                            view.showRank(list, false, list.size() >= pageSize);
                        }
                    }

                    @Override
                    public void onErrors(String error) {
                        view.showTip(error);
                        view.showLoading();
                    }
                }));
    }



    /**
     * 分页加载
     */
    public void loadBangDanPage(int categoryId, int chatId, int output, boolean nextPage) {

        // Requests the page after the last one shown when nextPage is true, and page 1 otherwise.
        // page moves to the requested page once rows come back. With nextPage false, showEmpty is
        // called before the request is sent.
        if (!nextPage) {
            view.showEmpty();
        }
        // Example: after page 3 was shown, nextPage true asks for page 4. page stays 3 until rows
        // arrive, so a failed or empty next-page request is retried with the same number.
        final int requestPage = nextPage ? page + 1 : 1;

        addDisposable((categoryId == 0
                ? repository.getRankInfo(chatId, output, requestPage, pageSize)
                : repository.getChatRoomRankInfo(categoryId, chatId, output, requestPage, pageSize))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<BangDanResult>>() {
                    @Override
                    public void onSuccess(ApiResponse<BangDanResult> result) {
                        BangDanResult bang = result.getT();
                        List<BangDanResult.DataBean> list = bang.getData();
                        if (list.size() == 0) {
                            if (nextPage) {
                                view.showRefresh();
                            } else {
                                view.hideLoading();
                            }
                        } else {
                            view.showError(bang.getTotal_money() + "");
                            page = requestPage;
                            view.showRank(list, nextPage, list.size() >= pageSize);
                        }
                    }

                    @Override
                    public void onErrors(String error) {
                        // An error leaves page unchanged. A next-page failure calls finishRefresh,
                        // a first-page failure calls showLoading, and the error text is not passed
                        // to the view.
                        if (nextPage) {
                            view.finishRefresh();
                        } else {
                            view.showLoading();
                        }
                    }
                }));
    }


    /**
     * The load is posted to the view's message queue so it runs after layout, when the measured
     * width and height are known rather than still 0. Those sizes go to the loader to size the
     * image.
     */
    public void loadImage(Fragment fragment, ImageView imageView, String uri) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                int width = imageView.getMeasuredWidth();
                int height = imageView.getMeasuredHeight();
                imageLoader.load(fragment, uri, width, height, false, imageView);
            }
        });
    }
}
