/*
 * Loads chat rooms for a category page by page and shows them on the view, keeping the current
 * page number as presenter state across calls. A fresh load resets to page 1 and a "more" load
 * advances by one. When asked, a successful load also posts a BooleanHolder event on the default
 * EventBus.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.bean.ChatRoomListData;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.dagger.mvp.contract.RoomListContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.BooleanHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatRoomListPresenter extends BasePresenter<RoomListContract.RoomListView> {
    @Inject
    SayhiApiService apiService;
    /**
     * Starts at 0, so a "more" load before any fresh load requests page 1.
     */
    int currentPage;
    int pageSize = 10;

    @Inject
    public ChatRoomListPresenter(RoomListContract.RoomListView view) {
        super(view);
    }

    /**
     * category must parse as an integer; otherwise Integer.parseInt throws before the request is
     * made, after currentPage has already been changed.
     */
    public void loadChatRooms(String category, final boolean more, final boolean hat) {
        if (more) {
            currentPage++;

        } else {
            currentPage = 1;
        }

        addDisposable(apiService.getChatRoomData(Integer.parseInt(category), currentPage, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<List<ChatRoomListData>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<ChatRoomListData>> apiResponse) {
                        List<ChatRoomListData> rooms = apiResponse.getT();
                        // The list goes to the view as received, with no null or empty check here.
                        view.showRooms(rooms, more);

                        if (hat) {
                            EventBus.getDefault().post(new BooleanHolder(more));
                        }

                    }

                    @Override
                    public void onErrors(String error) {
                        // Only a fresh load hides the loading indicator on error. For example, at
                        // page 3 a failed "more" load requests page 4, then returns to 3 so a
                        // retry asks for 4 again.
                        if (!more) view.hideLoading();
                        view.showError(error);
                        // roll back the page increment of a failed "load more"
                        if (more) currentPage--;
                    }
                }));
    }
}
