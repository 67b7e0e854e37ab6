/*
 * Fetches ranking info and turns its comma-separated type string into a list of integer ids for an
 * IdListView. loadTypes picks the request: chatRoomId 0 goes through getRankInfo, any other id
 * through getChatRoomRankInfo with that id. Both paths call showProgress first, run the request on
 * the io scheduler, deliver on the main thread and register the subscription through
 * addDisposable. On error each path only calls hideLoading. On success both parse the type string
 * the same way and pass the ids to showIds.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.dagger.mvp.contract.ListContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TypeListPresenter extends BasePresenter<ListContract.IdListView> {

    @Inject
    SayhiApiService repository;

    @Inject
    public TypeListPresenter(ListContract.IdListView view) {
        super(view);
    }

    /**
     * Nothing in this class changes page, so each request it sends asks for page 1.
     */
    int page = 1;
    int pageSize = 15;

    /**
     * chatroomSign and type pass through unchanged to whichever request runs.
     */
    public void loadTypes(int chatRoomId, int chatroomSign, int type) {
        if (chatRoomId == 0) {
            loadTypesFirstPage(chatroomSign, type);
        } else {
            loadTypesByCategory(chatRoomId, chatroomSign, type);
        }
    }

    public void loadTypesByCategory(int chatroomId, int chatroomSign, int type) {
        view.showProgress();

        // Rows per page is fixed at 20 in this call.
        addDisposable(repository.getChatRoomRankInfo(chatroomId, chatroomSign, type, page, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<BangDanResult>>() {
                    @Override
                    public void onSuccess(ApiResponse<BangDanResult> result) {
                        String types = result.getT().getType();
                        // Example: "3,7,12" gives [3, 7, 12]. Parts that are not decimal
                        // integers are skipped. An empty string splits to one empty part, so it
                        // gives an empty list.
                        String[] split = types.split(",");
                        List<Integer> ids = new ArrayList<>();
                        for (String s : split) {
                            try {
                                ids.add(Integer.parseInt(s));
                            } catch (NumberFormatException e) {
                                // not an integer id; skipped
                            }
                        }
                        view.showIds(ids);
                    }

                    @Override
                    public void onErrors(String error) {
                        // The error message is not shown; the view is only told to hide loading.
                        view.hideLoading();
                    }
                }));
    }


    public void loadTypesFirstPage(int chatroomSign, int type) {
        view.showProgress();

        addDisposable(repository.getRankInfo(chatroomSign, type, page, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<BangDanResult>>() {
                    @Override
                    public void onSuccess(ApiResponse<BangDanResult> result) {
                        String types = result.getT().getType();
                        // Parsed the same way as in loadTypesByCategory: "3,x,9" yields [3, 9],
                        // because "x" fails to parse and is skipped.
                        String[] split = types.split(",");
                        List<Integer> ids = new ArrayList<>();
                        for (String s : split) {
                            try {
                                ids.add(Integer.parseInt(s));
                            } catch (NumberFormatException e) {
                                // not an integer id; skipped
                            }
                        }
                        view.showIds(ids);
                    }

                    @Override
                    public void onErrors(String error) {
                        view.hideLoading();
                    }
                }));
    }
}
