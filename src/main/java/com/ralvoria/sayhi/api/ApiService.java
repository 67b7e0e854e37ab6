/*
 * Defines the app's API calls as RxJava Observables and adds one flow of its own: fetching a
 * resource pack and unpacking it to external storage. The flow chains three steps: getZip learns
 * the pack's address, fetchFile streams the bytes, and the zip is unpacked into packDir, with the
 * request started on an IO thread. download drives this flow with progress messages to a
 * ProgressHandler and skips the work when the gift folder already exists. reportDownload runs the
 * same flow silently for any pack type. ApiServiceImpl supplies the abstract calls, including the
 * getZip and fetchFile this flow needs.
 */
package com.ralvoria.sayhi.api;

import android.os.Environment;
import android.os.Handler;

import okhttp3.ResponseBody;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.api2.ApiException;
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
import com.ralvoria.sayhi.misc.handler.ProgressHandler;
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
import com.ralvoria.socigalgame.joying.basic.util.ObjectFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Data access layer over the remote API service.
 */
public interface ApiService {

    /** The app's one API client (api2.ApiClient), which serves every endpoint of SayhiApiService. */
    static com.ralvoria.sayhi.api2.ApiClient getInstance() {
        // Returns the shared ApiClient itself, not an ApiService.
        return com.ralvoria.sayhi.api2.ApiClient.getInstance();
    }

    Observable<ApiResponse<List<BannerData.BannerActualData>>> getBanners(int type, int position);

    Observable<ApiResponse<PlayHomeData>> getPlayHome();

    Observable<ApiResponse<List<PlayGameData>>> getPlayGames();

    Observable<ApiResponse<List<ChatMemberData>>> getChatMembers(int intRoomId, int isOwner, int page);

    Observable<ApiResponse<OnLineData>> getOnLine(int intUseId, String channelId, int flatPort);

    Observable<ApiResponse<List<HonourData>>> getHonours(String strUserIds, int page, int pageSize);

    Observable<ApiResponse<ReleaseChatData>> getReleaseChat();

    Observable<ApiResponse<ArrayList<RewardListData>>> getRewardList();

    Observable<ApiResponse<CheckPermissionData>> checkPermission();

    Observable<ApiResponse<GoingChatRoomData>> getGoingChatRoom();

    /**
     * Answers with ZipData whose url field fetchPack reads; a code other than 200 or a missing url
     * ends the pack flow with an ApiException.
     */
    Observable<ApiResponse<ZipData>> getZip(int zip);

    /**
     * Gives the raw body with no ApiResponse wrapper, so fetchPack reads it as a zip stream and no
     * code check applies.
     */
    Observable<ResponseBody> fetchFile(String file);

    /** zip/url/{type} of the gift pack. */
    int GIFT_PACK = 2;

    /** The app's files folder on external storage, where the room reads the gift animations (gift/<id>). */
    static File packDir() {
        // The path includes the package name from ObjectFactory's context, so download's
        // gift-folder check and every unpack look at the same folder.
        return new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + ObjectFactory.getContext().getPackageName() + "/files");
    }

    /**
     * Downloads the gift pack and unpacks it into packDir. The handler shows the steps: 1
     * downloading, 2 unpacking, 4 done, 3 failed. Unforced, a pack that is already unpacked is kept.
     */
    default void download(ProgressHandler handler, boolean isForced) {
        File dir = packDir();
        // Unforced, the mere presence of dir/gift as a folder counts as installed; its contents
        // are not checked. Forced, the pack is fetched and unpacked over the existing files.
        if (!isForced && new File(dir, "gift").isDirectory()) {
            return;
        }
        // Step 1 is sent on the caller's thread before the request starts; Handler delivers this
        // and every later step on its own looper's thread.
        handler.sendEmptyMessage(1);
        // 4 is sent once, only after the whole zip is unpacked, because fetchPack emits dir only
        // when its map step returns. Any error in the chain, from the server code to a bad entry,
        // sends 3 instead.
        fetchPack(GIFT_PACK, dir, handler).subscribe(done -> handler.sendEmptyMessage(4),
                error -> handler.sendEmptyMessage(3));
    }

    /** Downloads and unpacks the pack of this type in the background (e.g. the looks a room misses). */
    default void reportDownload(int type) {
        // Passes no handler, so step 2 is skipped; the emitted folder is dropped and failures only
        // print their stack trace.
        fetchPack(type, packDir(), null)
                .subscribe(done -> { }, Throwable::printStackTrace);
    }

    /**
     * Asks zip/url/{type} for the pack's address, downloads it and unzips it into dir, keeping the
     * zip's own folders. The handler, when there is one, hears 2 before the unpacking.
     */
    default Observable<File> fetchPack(int type, File dir, Handler handler) {
        // subscribeOn makes the getZip request start on an IO thread rather than on the caller's
        // thread, since the request, download and unzip below are blocking work.
        return getZip(type).subscribeOn(Schedulers.io())
                .flatMap(response -> {
                    // An empty payload or a payload without url is treated like a non-200 code:
                    // the ApiException carries the server's code and info and ends the chain
                    // through onError.
                    if (response.getCode() != 200 || response.getT() == null || response.getT().url == null) {
                        throw new ApiException(response.getCode(), response.getInfo());
                    }
                    // The file request is chained inside flatMap, so it starts only once the
                    // address is known.
                    return fetchFile(response.getT().url);
                })
                .map(body -> {
                    if (handler != null) {
                        handler.sendEmptyMessage(2);
                    }
                    // try-with-resources closes the zip stream, and with it the body's byte
                    // stream, whether the loop ends or throws.
                    try (ZipInputStream zip = new ZipInputStream(body.byteStream())) {
                        byte[] buffer = new byte[8192];
                        // The trailing separator keeps the prefix check exact: with dir /x/files,
                        // the path /x/files2/a would otherwise pass startsWith("/x/files").
                        String root = dir.getCanonicalPath() + File.separator;
                        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                            File file = new File(dir, entry.getName());
                            // Canonical paths resolve "..", so an entry named ../a resolves into
                            // dir's parent and fails the whole pack with IOException; files
                            // written before it stay on disk.
                            if (!(file.getCanonicalPath() + File.separator).startsWith(root)) {
                                throw new IOException("Entry outside target folder: " + entry.getName());
                            }
                            // Folder entries only create their folder; mkdirs simply returns false
                            // when the folder already exists.
                            if (entry.isDirectory()) {
                                file.mkdirs();
                                continue;
                            }
                            // A zip need not list a folder entry before the files inside it, so
                            // every file creates its parent first.
                            file.getParentFile().mkdirs();
                            // FileOutputStream truncates an existing file, so a forced download
                            // replaces each file in the zip; files not in the zip are left in
                            // place.
                            try (OutputStream out = new FileOutputStream(file)) {
                                // read returns -1 at the end of the current entry, which stops the
                                // copy; each pass moves at most 8192 bytes.
                                for (int n; (n = zip.read(buffer)) > 0; ) {
                                    out.write(buffer, 0, n);
                                }
                            }
                        }
                    }
                    return dir;
                });
    }

    Observable<ApiResponse<RewardData>> getReward(int roomId, String receiveMic, int giftID, int nunCount);

    Observable<ApiResponse<ArrayList<RewardMicData>>> getRewardMics(int roomId);

    Observable<ApiResponse<WalletUserBean>> getWalletUser();

    /** Keeps the wallet balance last read from the server. */
    void setMoney(String money);

    Observable<ApiResponse<PlayPreferenceData>> getPlayPreference(int intGame, int intChannel);

    /**
     * Ten int parameters, passed by ApiServiceImpl in this order to storeAdderOrder; a swap
     * between two of them still compiles.
     */
    Observable<ApiResponse<OrderPayData>> getOrderPay(int numOrderId, int intPayChannel, int nunWalletPrice,
                                             int intCouponId, int nunCharge, int nunDiscount,
                                             int numVipAmount, int intVipBenefitId, int strRule,
                                             int numGiftcardId);

    Observable<ApiResponse<List<Object>>> getUserItems(int intUserid, int page);

    Observable<ApiResponse<PlayerDetailData>> getPlayerDetail(int intUserid);

    Observable<ApiResponse<CheckOrderData>> getCheckOrder(int numOrderId);

    /**
     * Raw List here and in several calls below leaves the element type unchecked, so callers must
     * cast elements themselves.
     */
    Observable<ApiResponse<List>> getChatRoomItems(int intChatroomid);

    Observable<ApiResponse<List>> getListByNum(int intNum);

    Observable<ApiResponse<List>> getListByUserType(int intUserType);

    Observable<ApiResponse<List>> getChatRoomEntries(int intChatRoomId);

    Observable<ApiResponse<List<EvaluateTagData>>> getEvaluateTags(int intGameid);

    Observable<ApiResponse<List>> submitOrderScore(int intUser, String list, int numOrderId, String strContent, int numScore);

    Observable<ApiResponse<List<AppealData>>> getOrderAppeals(int intOrderId);

    Observable<ApiResponse<List>> searchRecords(int intUserType, int page, String startTime, String endTime,
                                       String keyword);

    Observable<ApiResponse<List<BabyOrderData>>> getBabyOrders(int page, int pageSize);

    Observable<ApiResponse<List>> getList();

    Observable<ApiResponse<List>> getSecondaryList();

    Observable<ApiResponse<List>> getToUserList(int intToUserid);

    Observable<ApiResponse<MessageUnreadData>> getMessageUnread();

    Observable<ApiResponse<List<GrabBean>>> getGrabs(int page, int cate);

    /**
     * Raw ApiResponse with no payload type; callers can rely only on fields like code and info.
     */
    Observable<ApiResponse> handleOrder(int intOrder);

    Observable<ApiResponse<List>> getUserOrders(int intOrderUserId, int page, int intUserType);

    Observable<ApiResponse<EditChatRoomResponse>> editChatRoom(int intChatroomid, String strRoomname,
                                                      int channel, int range, int audit,
                                                      String strNotice, int cate, String keyword);

    Observable<ApiResponse<ChatManageBean>> getChatManage(int intChatroomid);

    Observable<ApiResponse<List<AppealData>>> getAppeals();

    Observable<ApiResponse<List>> getGameList(int defID, int intGameid, int num, String keyword);

    Observable<ApiResponse<InviteCodeData>> getInviteCode();

    Observable<ApiResponse<List>> checkPhone(String phone);

    Observable<ApiResponse<List<RoomData>>> getRoomData(int int_room_id, int intFindid, int pagesize);

    Observable<ApiResponse<List<GiftPatchData>>> getGiftPatches();

    Observable<ApiResponse<List<LookData>>> getLooks();

    Observable<ApiResponse<ArrayList<AmountBean>>> getAmounts();
}
