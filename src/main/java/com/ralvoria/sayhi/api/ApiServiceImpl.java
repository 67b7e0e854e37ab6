/*
 * Implements ApiService by handing each call straight to an injected SayhiApiService and returning
 * its Observable untouched. No scheduler, mapping or error handling is added, so threads and
 * failures are for the caller to choose and handle. Many calls reach data-source methods under
 * different names, so the mapping here, not the method name, decides which endpoint is hit.
 * Besides the data source, the only state is the money string written by setMoney. The interface's
 * download, reportDownload and fetchPack flows run through getZip and fetchFile here.
 */
package com.ralvoria.sayhi.api;

import okhttp3.ResponseBody;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.SayhiApiService;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ApiServiceImpl implements ApiService {
    /**
     * Set once in the constructor and used by every call below; it is not final, but nothing in
     * this class reassigns it.
     */
    private SayhiApiService dataSource;

    /** The wallet balance last read from the server. */
    private String money;

    /**
     * Dagger supplies the SayhiApiService; ApiServiceImpl_Factory calls this constructor with
     * provider.get().
     */
    @Inject
    public ApiServiceImpl(SayhiApiService sayhiApiService) {
        dataSource = sayhiApiService;
    }


    @Override
    public Observable<ApiResponse<List<BannerData.BannerActualData>>> getBanners(int type, int position) {
        return dataSource.getBannerActualData(type, position);
    }

    @Override
    public Observable<ApiResponse<PlayHomeData>> getPlayHome() {
        return dataSource.getPlayHomeData();
    }

    @Override
    public Observable<ApiResponse<List<PlayGameData>>> getPlayGames() {
        return dataSource.getPlayGames();
    }

    /**
     * Adds an empty string as the fourth argument to getAnchorMemberData, so callers of
     * getChatMembers cannot set that value.
     */
    @Override
    public Observable<ApiResponse<List<ChatMemberData>>> getChatMembers(int intRoomId, int isOwner, int page) {
        return dataSource.getAnchorMemberData(intRoomId, isOwner, page, "");
    }

    /**
     * getOnLine reaches operateWheat, passing intUseId, channelId and flatPort in the same order.
     */
    @Override
    public Observable<ApiResponse<OnLineData>> getOnLine(int intUseId, String channelId, int flatPort) {
        return dataSource.operateWheat(intUseId, channelId, flatPort);
    }

    @Override
    public Observable<ApiResponse<List<HonourData>>> getHonours(String strUserIds, int page, int pageSize) {
        return dataSource.getHonourList(strUserIds, page, pageSize);
    }

    @Override
    public Observable<ApiResponse<ReleaseChatData>> getReleaseChat() {
        return dataSource.getReleaseData();
    }

    @Override
    public Observable<ApiResponse<ArrayList<RewardListData>>> getRewardList() {
        return dataSource.getRewardList();
    }

    /**
     * checkPermission takes no arguments and reaches checkUsers.
     */
    @Override
    public Observable<ApiResponse<CheckPermissionData>> checkPermission() {
        return dataSource.checkUsers();
    }

    @Override
    public Observable<ApiResponse<GoingChatRoomData>> getGoingChatRoom() {
        return dataSource.getGoingChatRoomData();
    }

    /**
     * First step of fetchPack: the int is the pack type, such as GIFT_PACK, and getZipUrl answers
     * with the ZipData that holds the pack's address.
     */
    @Override
    public Observable<ApiResponse<ZipData>> getZip(int zip) {
        return dataSource.getZipUrl(zip);
    }

    /**
     * Second step of fetchPack: the address from ZipData goes to downloadFile unchanged, and the
     * body it returns is unzipped.
     */
    @Override
    public Observable<ResponseBody> fetchFile(String file) {
        return dataSource.downloadFile(file);
    }

    /**
     * giveGiftReward receives roomId, receiveMic, giftID and nunCount in the same order.
     */
    @Override
    public Observable<ApiResponse<RewardData>> getReward(int roomId, String receiveMic, int giftID, int nunCount) {
        return dataSource.giveGiftReward(roomId, receiveMic, giftID, nunCount);
    }

    @Override
    public Observable<ApiResponse<ArrayList<RewardMicData>>> getRewardMics(int roomId) {
        return dataSource.getRewardMicUserData(roomId);
    }

    /**
     * Reading the wallet user does not call setMoney, so money changes only when a caller sets it.
     */
    @Override
    public Observable<ApiResponse<WalletUserBean>> getWalletUser() {
        return dataSource.getCurrentUser();
    }

    @Override
    public Observable<ApiResponse<PlayPreferenceData>> getPlayPreference(int intGame, int intChannel) {
        return dataSource.getPlayPreferenceData(intGame, intChannel);
    }

    /**
     * All ten ints pass to storeAdderOrder in declaration order. Every one is an int, so the
     * compiler cannot catch two swapped arguments; keep both lists aligned when editing either
     * signature.
     */
    @Override
    public Observable<ApiResponse<OrderPayData>> getOrderPay(int numOrderId, int intPayChannel, int nunWalletPrice,
                                                    int intCouponId, int nunCharge, int nunDiscount,
                                                    int numVipAmount, int intVipBenefitId, int strRule,
                                                    int numGiftcardId) {
        return dataSource.storeAdderOrder(numOrderId, intPayChannel, nunWalletPrice, intCouponId, nunCharge,
                nunDiscount, numVipAmount, intVipBenefitId, strRule, numGiftcardId);
    }

    /**
     * noOrderShow answers with a List<Object> payload, so elements need casts.
     */
    @Override
    public Observable<ApiResponse<List<Object>>> getUserItems(int intUserid, int page) {
        return dataSource.noOrderShow(intUserid, page);
    }

    @Override
    public Observable<ApiResponse<PlayerDetailData>> getPlayerDetail(int intUserid) {
        return dataSource.getPlayDetail(intUserid);
    }

    @Override
    public Observable<ApiResponse<CheckOrderData>> getCheckOrder(int numOrderId) {
        return dataSource.getOrderParams(numOrderId);
    }

    /**
     * From here on, several calls return raw List payloads and reach data-source methods whose
     * names differ from their own, such as receiveOrder here. Check the target before reusing a
     * call for its name alone.
     */
    @Override
    public Observable<ApiResponse<List>> getChatRoomItems(int intChatroomid) {
        return dataSource.receiveOrder(intChatroomid);
    }

    /**
     * getListByNum passes intNum to cancelOrderById.
     */
    @Override
    public Observable<ApiResponse<List>> getListByNum(int intNum) {
        return dataSource.cancelOrderById(intNum);
    }

    /**
     * getListByUserType passes intUserType to beginOrderRx3.
     */
    @Override
    public Observable<ApiResponse<List>> getListByUserType(int intUserType) {
        return dataSource.beginOrderRx3(intUserType);
    }

    /**
     * getChatRoomEntries passes intChatRoomId to completeAdderOrder.
     */
    @Override
    public Observable<ApiResponse<List>> getChatRoomEntries(int intChatRoomId) {
        return dataSource.completeAdderOrder(intChatRoomId);
    }

    @Override
    public Observable<ApiResponse<List<EvaluateTagData>>> getEvaluateTags(int intGameid) {
        return dataSource.getEvaluataTagList(intGameid);
    }

    /**
     * The five arguments go to discussOrder in the same order; list is a String and is passed
     * through unparsed.
     */
    @Override
    public Observable<ApiResponse<List>> submitOrderScore(int intUser, String list, int numOrderId, String strContent, int numScore) {
        return dataSource.discussOrder(intUser, list, numOrderId, strContent, numScore);
    }

    @Override
    public Observable<ApiResponse<List<AppealData>>> getOrderAppeals(int intOrderId) {
        return dataSource.getAppealProblemData(intOrderId);
    }

    /**
     * searchRecords reaches appealOrder, keeping the order user type, page, start time, end time,
     * keyword.
     */
    @Override
    public Observable<ApiResponse<List>> searchRecords(int intUserType, int page, String startTime, String endTime,
                                              String keyword) {
        return dataSource.appealOrder(intUserType, page, startTime, endTime, keyword);
    }

    @Override
    public Observable<ApiResponse<List<BabyOrderData>>> getBabyOrders(int page, int pageSize) {
        return dataSource.getBabyOrderList(page, pageSize);
    }

    /**
     * getList takes no arguments and reaches startPlayCuxiao; getSecondaryList below reaches
     * stopPlayCuxiao.
     */
    @Override
    public Observable<ApiResponse<List>> getList() {
        return dataSource.startPlayCuxiao();
    }

    @Override
    public Observable<ApiResponse<List>> getSecondaryList() {
        return dataSource.stopPlayCuxiao();
    }

    @Override
    public Observable<ApiResponse<List>> getToUserList(int intToUserid) {
        // getToUserList passes intToUserid to dralCompleteAdderOrder.
        return dataSource.dralCompleteAdderOrder(intToUserid);
    }

    @Override
    public Observable<ApiResponse<MessageUnreadData>> getMessageUnread() {
        return dataSource.getMessageUnreadCount();
    }

    @Override
    public Observable<ApiResponse<List<GrabBean>>> getGrabs(int page, int cate) {
        return dataSource.getGrabBean(page, cate);
    }

    /**
     * The only call here whose response has a raw ApiResponse type; gragOrderById gives it no
     * payload type.
     */
    @Override
    public Observable<ApiResponse> handleOrder(int intOrder) {
        return dataSource.gragOrderById(intOrder);
    }

    /**
     * getUserOrders passes its three ints to setManagerStatus in the same order.
     */
    @Override
    public Observable<ApiResponse<List>> getUserOrders(int intOrderUserId, int page, int intUserType) {
        return dataSource.setManagerStatus(intOrderUserId, page, intUserType);
    }

    /**
     * All eight arguments go to editChatRoomBasic in order. channel, range, audit and cate are
     * ints with strNotice between them, so a misplaced int still compiles.
     */
    @Override
    public Observable<ApiResponse<EditChatRoomResponse>> editChatRoom(int intChatroomid, String strRoomname,
                                                             int channel, int range, int audit,
                                                             String strNotice, int cate, String keyword) {
        return dataSource.editChatRoomBasic(intChatroomid, strRoomname, channel, range, audit, strNotice, cate,
                keyword);
    }

    @Override
    public Observable<ApiResponse<ChatManageBean>> getChatManage(int intChatroomid) {
        return dataSource.chatManageData(intChatroomid);
    }

    /**
     * getAppeals reads getBackListTags, typed as a list of AppealData like getOrderAppeals.
     */
    @Override
    public Observable<ApiResponse<List<AppealData>>> getAppeals() {
        return dataSource.getBackListTags();
    }

    /**
     * getGameList reaches addBackList with defID, intGameid, num and keyword in the same order.
     */
    @Override
    public Observable<ApiResponse<List>> getGameList(int defID, int intGameid, int num, String keyword) {
        return dataSource.addBackList(defID, intGameid, num, keyword);
    }

    @Override
    public Observable<ApiResponse<InviteCodeData>> getInviteCode() {
        return dataSource.getInviteCode();
    }

    /**
     * checkPhone passes the phone string to fillInviteCode.
     */
    @Override
    public Observable<ApiResponse<List>> checkPhone(String phone) {
        return dataSource.fillInviteCode(phone);
    }

    @Override
    public Observable<ApiResponse<List<RoomData>>> getRoomData(int int_room_id, int intFindid, int pagesize) {
        // getRoomData passes int_room_id, intFindid and pagesize to getIndexChatRoomData in the
        // same order.
        return dataSource.getIndexChatRoomData(int_room_id, intFindid, pagesize);
    }

    @Override
    public Observable<ApiResponse<List<GiftPatchData>>> getGiftPatches() {
        return dataSource.getGiftPatchData();
    }

    @Override
    public Observable<ApiResponse<List<LookData>>> getLooks() {
        // getLooks reads getLookUsers; getAmounts below reads getGiftAmount.
        return dataSource.getLookUsers();
    }

    @Override
    public Observable<ApiResponse<ArrayList<AmountBean>>> getAmounts() {
        return dataSource.getGiftAmount();
    }


    @Override
    public void setMoney(String money) {
        // Replaces the held balance with the given string as is, null included; no request is
        // made.
        this.money = money;
    }
}
