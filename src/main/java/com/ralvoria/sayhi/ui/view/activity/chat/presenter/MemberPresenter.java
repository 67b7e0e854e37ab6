/*
 * Drives the chat room member list and the actions on members: paging the list, kicking, moving
 * someone on or off the mic, and muting. Each action subscribes through applySchedulers plus
 * unwrapResult, or checkResult for muting, and registers its disposable with the base presenter.
 * On success the kick, mic and mute handlers send a numbered event with a detail map through
 * NimAbsChatFragment.sendEvent, and the mic and mute handlers then reload page 1.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.presenter;

import com.ralvoria.sayhi.api.ApiService;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.RxTransformers;
import com.ralvoria.sayhi.base.rx.BasePresenter;
import com.ralvoria.sayhi.base.rx.NetworkSubscriber;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineData;
import com.ralvoria.sayhi.ui.view.activity.chat.contract.ChatMemberContract;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment.NimAbsChatFragment;
import com.ralvoria.socigalgame.joying.basic.util.LogUtils;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class MemberPresenter extends BasePresenter<ChatMemberContract.View2>
        implements ChatMemberContract.Presenter {

  @Inject ApiService apiService;

  /**
   * Last page requested; a call without loadMore always asks for page 1, and each loadMore call
   * adds one.
   */
  private int pageIndex = 0;

  @Inject public MemberPresenter() {}

  @Override public void loadMembers(final int chatRoomId, final boolean loadMore) {
    pageIndex = loadMore ? (pageIndex + 1) : 1;
    // Holds the page this request asked for, so the error handler can tell whether a later
    // loadMembers call has already moved pageIndex.
    final int requestedPage = pageIndex;
    addDisposable(apiService.getChatMembers(chatRoomId, pageIndex, 20)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.unwrapResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleMembers((List<ChatMemberData>) data);
          }

          protected void handleMembers(List<ChatMemberData> chatMemberDataList) {
            view.showMembers(chatMemberDataList, loadMore);
          }

          @Override protected void onHandleError(int code, String message) {
            // A failed loadMore steps pageIndex back so the next loadMore retries that page; for
            // example, if page 3 fails, pageIndex returns to 2. If a newer call has changed
            // pageIndex, it is left alone, and the null list tells the view the load ended.
            if (loadMore && pageIndex == requestedPage) pageIndex = requestedPage - 1;
            view.showMembers(null, loadMore);
          }
        }));
  }

  @Override
  public void kickMember(int onlineCount, final int uid, final int chatRoomId,
      final String easemobChatroomId, final String nickname, final int fromVip) {
    LogUtils.d("OutMember","ChatRoomID:" + chatRoomId + " Uid:" + uid);
    // Goes through the chat room API from ApiClient rather than the injected apiService.
    addDisposable(ApiClient.getChatRoomApi().shot(chatRoomId, uid)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.unwrapResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleKickSuccess((List<Object>) data);
          }

          protected void handleKickSuccess(List<Object> kickDataList) {
            Map<String, Object> map = new HashMap<String, Object>();
            // 被踢内容
            map.put("chatroom_id", chatRoomId + "");
            map.put("easemob_chatroom_id", easemobChatroomId);
            map.put("shot_uid", uid);
            map.put("nickname", nickname);
            map.put("from_vip", fromVip);
            NimAbsChatFragment.sendEvent(activity, 1041, map);

            ToastUtil.success(activity, "踢出成功").show();
            // The view gets onlineCount exactly as the caller passed it; nothing here recalculates
            // it.
            view.showOnlineCount(onlineCount);
          }

          @Override protected void onHandleError(int code, String message) {
            ToastUtil.error(activity, "踢出失败").show();
          }
        }));
  }

  @Override
  public void updateMicPosition(final int chatRoomId, final String position, final int uid,
      int applyPosition, final String nickname, final int fromVip) {
    // Only position "1" counts as going on the mic; any other value counts as leaving, which
    // selects both the toast text and event 1022 or 1023.
    final String tips = "1".equals(position) ? "上麦" : "下麦";
    addDisposable(apiService.getOnLine(chatRoomId, position, uid)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.unwrapResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleMicPosition((OnLineData) data);
          }

          protected void handleMicPosition(OnLineData onLineData) {
            Map<String, Object> map = new HashMap<String, Object>();
            // 上下麦内容
            map.put("apply_uid", uid + "");
            // The event carries the position from the server's response, not the position
            // argument.
            map.put("position", onLineData.position);
            map.put("nickname", nickname);
            map.put("from_vip", fromVip);
            NimAbsChatFragment.sendEvent(activity, "1".equals(position) ? 1022 : 1023, map);

            ToastUtil.success(activity, tips + "成功").show();
            // This reload resets pageIndex to 1, so the next loadMore asks for page 2.
            loadMembers(chatRoomId, false);
          }

          @Override protected void onHandleError(int code, String message) {
            ToastUtil.error(activity, tips + "失败").show();
          }
        }));
  }

  @Override public void setMemberMuted(int chatRoomId, int uid, final int muted,
      final String nickname, final int fromVip) {
    addDisposable(apiService.getUserOrders(chatRoomId, uid, muted)
        .compose(RxTransformers.applySchedulers())
        .compose(RxTransformers.checkResult())
        .subscribeWith(new NetworkSubscriber() {
          @Override protected void onHandleSuccess(Object data) {
            handleMuteResult((ApiResponse<List>) data);
          }

          protected void handleMuteResult(ApiResponse<List> response) {

            Map<String, Object> map = new HashMap<>();
            // 禁言被禁言内容
            map.put("nickname", nickname);
            map.put("from_vip", fromVip);
            // muted equal to 1 sends event 1051; any other value sends 1052.
            NimAbsChatFragment.sendEvent(activity, muted == 1 ? 1051 : 1052, map);
            ToastUtil.success(activity, response.getInfo()).show();
            loadMembers(chatRoomId, false);
          }

          @Override protected void onHandleError(int code, String message) {
            ToastUtil.error(activity, message).show();
          }
        }));
  }
}
