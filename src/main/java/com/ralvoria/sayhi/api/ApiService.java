package com.ralvoria.sayhi.api;

import b.ae;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.AmountBean;
import com.ralvoria.sayhi.bean.BabyOrderData;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.CheckOrderData;
import com.ralvoria.sayhi.bean.EvaluateTagData;
import com.ralvoria.sayhi.bean.GiftPatchData;
import com.ralvoria.sayhi.bean.GrabBean;
import com.ralvoria.sayhi.bean.InviteCodeData;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PlayGameData;
import com.ralvoria.sayhi.bean.PlayHomeData;
import com.ralvoria.sayhi.bean.PlayPreferenceData;
import com.ralvoria.sayhi.bean.PlayerDetailData;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckPermissionData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.EditChatRoomResponse;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ZipData;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageUnreadData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;

import io.reactivex.n;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access layer over the remote API service.
 */
public interface ApiService {
    /**
     * Results come back as ApiResponse envelopes. The exceptions are fetchFile and the raw-typed
     * methods below.
     */
    n<ApiResponse<List<BannerData.BannerActualData>>> getBanners(int type, int position);

    n<ApiResponse<PlayHomeData>> getPlayHome();

    n<ApiResponse<List<PlayGameData>>> getPlayGames();

    /**
     * The implementation supplies a fixed fourth argument to the data source, so callers cannot
     * choose it through this interface.
     */
    n<ApiResponse<List<ChatMemberData>>> getChatMembers(int intRoomId, int isOwner, int page);

    n<ApiResponse<OnLineData>> getOnLine(int intUseId, String channelId, int flatPort);

    n<ApiResponse<List<HonourData>>> getHonours(String strUserIds, int page, int pageSize);

    n<ApiResponse<ReleaseChatData>> getReleaseChat();

    n<ApiResponse<ArrayList<RewardListData>>> getRewardList();

    n<ApiResponse<CheckPermissionData>> checkPermission();

    n<ApiResponse<GoingChatRoomData>> getGoingChatRoom();

    n<ApiResponse<ZipData>> getZip(int zip);

    /**
     * This is the only method whose result is not wrapped in ApiResponse, so callers cannot read
     * an envelope from it.
     */
    n<ae> fetchFile(String file);

    n<ApiResponse<RewardData>> getReward(int roomId, String receiveMic, int giftID, int nunCount);

    n<ApiResponse<ArrayList<RewardMicData>>> getRewardMics(int roomId);

    n<ApiResponse<WalletUserBean>> getWalletUser();

    n<ApiResponse<PlayPreferenceData>> getPlayPreference(int intGame, int intChannel);

    /**
     * All ten parameters are int and passed by position. Swapping any two still compiles but sends
     * the values in the wrong slots. Keep this order in step with the implementation and
     * SayhiApiService.
     */
    n<ApiResponse<OrderPayData>> getOrderPay(int numOrderId, int intPayChannel, int nunWalletPrice,
                                             int intCouponId, int nunCharge, int nunDiscount,
                                             int numVipAmount, int intVipBenefitId, int strRule,
                                             int numGiftcardId);

    n<ApiResponse<List<Object>>> getUserItems(int intUserid, int page);

    n<ApiResponse<PlayerDetailData>> getPlayerDetail(int intUserid);

    n<ApiResponse<CheckOrderData>> getCheckOrder(int numOrderId);

    /**
     * The raw List gives no element type at compile time, so every cast a caller makes on the
     * items is unchecked. The same holds for the other raw List methods here.
     */
    n<ApiResponse<List>> getChatRoomItems(int intChatroomid);

    n<ApiResponse<List>> getListByNum(int intNum);

    n<ApiResponse<List>> getListByUserType(int intUserType);

    n<ApiResponse<List>> getChatRoomEntries(int intChatRoomId);

    n<ApiResponse<List<EvaluateTagData>>> getEvaluateTags(int intGameid);

    /**
     * The parameters list and strContent are both String. Swapping them compiles silently, so keep
     * this order.
     */
    n<ApiResponse<List>> submitOrderScore(int intUser, String list, int numOrderId, String strContent, int numScore);

    n<ApiResponse<List<AppealData>>> getOrderAppeals(int intOrderId);

    /**
     * startTime, endTime and keyword are all String. A swapped start and end still compiles.
     */
    n<ApiResponse<List>> searchRecords(int intUserType, int page, String startTime, String endTime,
                                       String keyword);

    n<ApiResponse<List<BabyOrderData>>> getBabyOrders(int page, int pageSize);

    n<ApiResponse<List>> getList();

    n<ApiResponse<List>> getSecondaryList();

    n<ApiResponse<List>> getToUserList(int intToUserid);

    n<ApiResponse<MessageUnreadData>> getMessageUnread();

    n<ApiResponse<List<GrabBean>>> getGrabs(int page, int cate);

    /**
     * The raw ApiResponse carries no payload type, so callers cannot rely on a typed body.
     */
    n<ApiResponse> handleOrder(int intOrder);

    n<ApiResponse<List>> getUserOrders(int intOrderUserId, int page, int intUserType);

    /**
     * channel, range, audit and cate are all int and positional. Any reordering compiles but
     * changes what the request sends.
     */
    n<ApiResponse<EditChatRoomResponse>> editChatRoom(int intChatroomid, String strRoomname,
                                                      int channel, int range, int audit,
                                                      String strNotice, int cate, String keyword);

    n<ApiResponse<ChatManageBean>> getChatManage(int intChatroomid);

    n<ApiResponse<List<AppealData>>> getAppeals();

    n<ApiResponse<List>> getGameList(int defID, int intGameid, int num, String keyword);

    n<ApiResponse<InviteCodeData>> getInviteCode();

    n<ApiResponse<List>> checkPhone(String phone);

    n<ApiResponse<List<RoomData>>> getRoomData(int int_room_id, int intFindid, int pagesize);

    n<ApiResponse<List<GiftPatchData>>> getGiftPatches();

    n<ApiResponse<List<LookData>>> getLooks();

    n<ApiResponse<ArrayList<AmountBean>>> getAmounts();
}
