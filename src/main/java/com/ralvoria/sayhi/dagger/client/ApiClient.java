package com.ralvoria.sayhi.dagger.client;

import android.content.Context;
import android.content.pm.PackageInfo;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.GsonConverterProvider;
import com.ralvoria.sayhi.api2.SayhiApiService;
import com.ralvoria.sayhi.bean.AboutUsBean;
import com.ralvoria.sayhi.bean.AmountBean;
import com.ralvoria.sayhi.bean.BabyOrderData;
import com.ralvoria.sayhi.bean.BalanceDetailData;
import com.ralvoria.sayhi.bean.BannerData;
import com.ralvoria.sayhi.bean.BannerDataSpash;
import com.ralvoria.sayhi.bean.BasicInfoBean;
import com.ralvoria.sayhi.bean.BlackListBean;
import com.ralvoria.sayhi.bean.ChatOrderData;
import com.ralvoria.sayhi.bean.ChatRoomListData;
import com.ralvoria.sayhi.bean.ChatRoomTag;
import com.ralvoria.sayhi.bean.CheckOrderData;
import com.ralvoria.sayhi.bean.ChinaCityData;
import com.ralvoria.sayhi.bean.ComplaintTypeData;
import com.ralvoria.sayhi.bean.DiBean;
import com.ralvoria.sayhi.bean.DuihuanDataBean;
import com.ralvoria.sayhi.bean.EditPlayData;
import com.ralvoria.sayhi.bean.EvaluateTagData;
import com.ralvoria.sayhi.bean.Fnas;
import com.ralvoria.sayhi.bean.Follows;
import com.ralvoria.sayhi.bean.GiftPatchData;
import com.ralvoria.sayhi.bean.GrabBean;
import com.ralvoria.sayhi.bean.HbBean;
import com.ralvoria.sayhi.bean.IndexChatRoomBanner;
import com.ralvoria.sayhi.bean.InviteCodeData;
import com.ralvoria.sayhi.bean.MyChatRoomBean;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.bean.OperatePostData;
import com.ralvoria.sayhi.bean.OrderPayData;
import com.ralvoria.sayhi.bean.PeachStateDetailData;
import com.ralvoria.sayhi.bean.PlayCommentData;
import com.ralvoria.sayhi.bean.PlayGameData;
import com.ralvoria.sayhi.bean.PlayHomeData;
import com.ralvoria.sayhi.bean.PlayPreferenceData;
import com.ralvoria.sayhi.bean.PlayerDetailData;
import com.ralvoria.sayhi.bean.PlayerOrderCountBean;
import com.ralvoria.sayhi.bean.QiuNiuBean;
import com.ralvoria.sayhi.bean.QuickRoomBean;
import com.ralvoria.sayhi.bean.RechargeMine;
import com.ralvoria.sayhi.bean.ResgistBean;
import com.ralvoria.sayhi.bean.SearchChatRoomBean;
import com.ralvoria.sayhi.bean.SearchShenxianBean;
import com.ralvoria.sayhi.bean.SearchUserBean;
import com.ralvoria.sayhi.bean.TANews;
import com.ralvoria.sayhi.bean.TAYws;
import com.ralvoria.sayhi.bean.TixianBean;
import com.ralvoria.sayhi.bean.UserCenterBean;
import com.ralvoria.sayhi.bean.UserDetailBean;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.bean.UserInfoData;
import com.ralvoria.sayhi.bean.UsersData;
import com.ralvoria.sayhi.bean.VersionBean;
import com.ralvoria.sayhi.bean.WalletUserBean;
import com.ralvoria.sayhi.bean.constant.AutoCityBean;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserData;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserInfoData;
import com.ralvoria.sayhi.table.AdEntity;
import com.ralvoria.sayhi.table.AdInfo;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.BangDanResult;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatHeadMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatManageInfo;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatMemberData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckPermissionData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CheckRoomBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.CloseInfoBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.EditChatRoomResponse;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GagData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.HonourData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.IndexChatRoomPaiHang;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.PositionBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RealeaseChatBean;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseChatData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ReleaseResponseData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardMicData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ZipData;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageBean;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageUnreadData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.CancleReasonData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DisCussTagData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.EditPlayResponse;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderDetailData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.OrderStatus;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PeiLianBean;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayFirstData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlaySecondData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayTagData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.StatusMessage;
import com.ralvoria.sayhi.ui.view.activity.order.bean.TixianRecordData;
import com.ralvoria.sayhi.ui.view.activity.order.decorRation.DecorRationData;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.util.AppInfoHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Implements SayhiApiService by forwarding every call unchanged to a Retrofit-generated instance
 * of the same interface. Because this class is concrete, each method added to SayhiApiService
 * needs a forwarding override here or the build fails. A returned Call can be executed only once;
 * a second execute throws, so clone it to repeat. With a Call, an HTTP error status arrives as an
 * unsuccessful Response, not an exception. A returned Observable sends nothing until subscription
 * and sends a new request on each subscription. It delivers a non-2xx status to onError as an
 * HttpException.
 */
public class ApiClient implements SayhiApiService {
    /**
     * Assigned once in the constructor and read by every forwarding method.
     */
    SayhiApiService service;


    /**
     * endPoint becomes the Retrofit base URL, so it must be an absolute http or https URL whose
     * path ends in "/". Retrofit throws on a base path of "/api" but accepts "/api/", against
     * which a relative endpoint path "user" resolves to "/api/user". This class does not keep the
     * context; it is used only to read package info. Each ApiClient builds its own OkHttpClient,
     * with its own connection pool and dispatcher, so separate instances do not share connections.
     */
    public ApiClient(Context context, String endPoint) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read once at construction. Every request's Version header reuses this versionName, so it
        // reflects the version installed when the client was built.
        final PackageInfo packageInfo = AppInfoHelper.getPackageInfo(context);
        // Every request carries the platform, app version and authorization headers
        builder.addInterceptor(chain -> {
            // As an application interceptor (addInterceptor, not addNetworkInterceptor), this runs
            // once per call, before OkHttp's own retries and redirects, and sees the request
            // exactly as Retrofit built it.
            Request request = chain.request();
            // header() replaces any existing value for that name, so a Platform, Version or
            // Authorization header set by a Retrofit annotation on SayhiApiService is overwritten
            // here. AppConfig.authorization is read each time a request passes through, not
            // captured at construction, so changing it takes effect on the next request without
            // rebuilding the client. OkHttp throws while building the request if a header value is
            // null or holds control or non-ASCII characters. Both versionName and
            // AppConfig.authorization must meet that whenever a call is made, or the call fails.
            Request newRequest = request.newBuilder()
                    .header("Platform", "android")
                    .header("Version", packageInfo.versionName)
                    .header("Authorization", AppConfig.authorization)
                    .method(request.method(), request.body())
                    .build();
            // Only the rebuilt copy is sent; its method and body are carried over from the
            // original request unchanged.
            return chain.proceed(newRequest);
        });

        // Converter factories are tried after Retrofit's built-in ones, and those built-ins handle
        // ResponseBody. So downloadFile gets the raw body, while every other response type passes
        // through the Gson converter. The RxJava2 adapter is created without a scheduler, so each
        // Observable runs its request synchronously on the subscribing thread unless the caller
        // applies subscribeOn.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterProvider.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .build();
        // Retrofit checks each interface method's annotations lazily, on that method's first
        // invocation. A malformed declaration in SayhiApiService therefore surfaces as an
        // exception at the first call of that method, not here.
        service = retrofit.create(SayhiApiService.class);
    }


    @Override
    public Call<ApiResponse<VersionBean>> checkVersion() {
        return service.checkVersion();
    }

    @Override
    public Call<ApiResponse> submitComplaint(String beComplainId, String typeId) {
        return service.submitComplaint(beComplainId, typeId);
    }

    @Override
    public Call<ApiResponse<List<BannerDataSpash>>> getSplashBanners(int width, int height) {
        return service.getSplashBanners(width, height);
    }

    @Override
    public Call<ApiResponse<QiuNiuBean>> getQiniuUploadToken() {
        return service.getQiniuUploadToken();
    }

    @Override
    public Observable<ApiResponse<GoingChatRoomData>> getGoingChatRoomData() {
        return service.getGoingChatRoomData();
    }

    @Override
    public Observable<ApiResponse<ZipData>> getZipUrl(int chatid) {
        return service.getZipUrl(chatid);
    }

    /**
     * The result is the raw ResponseBody, not converted. The subscriber must close it to release
     * the underlying connection.
     */
    @Override
    public Observable<ResponseBody> downloadFile(String url) {
        return service.downloadFile(url);
    }

    @Override
    public Call<ApiResponse<PeiLianBean>> getPeilianOrderInfo(int orderId) {
        return service.getPeilianOrderInfo(orderId);
    }

    @Override
    public Observable<ApiResponse<ArrayList<RewardListData>>> getRewardList() {
        return service.getRewardList();
    }

    @Override
    public Call<ApiResponse<List<HbBean>>> getOrderPacket(int orderId, int type) {
        return service.getOrderPacket(orderId,type);
    }

    @Override
    public Call<ApiResponse<List<HbBean>>> getHongBaoData(int room_id, int page, int limit, int is_hand, int type) {
        return service.getHongBaoData(room_id, page, limit, is_hand, type);
    }

    @Override
    public Observable<ApiResponse<ArrayList<RewardMicData>>> getRewardMicUserData(int roomId) {
        return service.getRewardMicUserData(roomId);
    }

    @Override
    public Call<ApiResponse<UserInfoBean>> loginWithPassword(String mobile, String password) {
        return service.loginWithPassword(mobile, password);
    }

    @Override
    public Call<ApiResponse<BasicInfoBean>> getBasicInfo() {
        return service.getBasicInfo();
    }

    @Override
    public Call<ApiResponse<UserDetailBean>> getMemberInfo() {
        return service.getMemberInfo();
    }

    @Override
    public Call<ApiResponse> logout() {
        return service.logout();
    }

    @Override
    public Observable<ApiResponse<RewardData>> giveGiftReward(int roomId, String ValueId, int type, int price) {
        return service.giveGiftReward(roomId, ValueId, type, price);
    }

    @Override
    public Call<ApiResponse> checkJoinRoomPwd(int roomId, String password) {
        return service.checkJoinRoomPwd(roomId, password);
    }

    @Override
    public Call<ApiResponse<PositionBean>> embraceContributeWheat(int roomId, int position,int type) {
        return service.embraceContributeWheat(roomId, position,type);
    }

    @Override
    public Call<ApiResponse> register(String mobile, String password, String code, String invite) {
        return service.register(mobile, password, code, invite);
    }

    @Override
    public Call<ApiResponse<CloseInfoBean>> getQuitInfo(String roomId) {
        return service.getQuitInfo(roomId);
    }

    @Override
    public Call<ApiResponse<MyChatRoomBean>> getMyChatRoomData() {
        return service.getMyChatRoomData();
    }

    @Override
    public Call<ApiResponse> ownerCloseRoom(String roomId) {
        return service.ownerCloseRoom(roomId);
    }

    @Override
    public Observable<ApiResponse<List<HonourData>>> getHonourList(String room_id, int page, int limit) {
        return service.getHonourList(room_id, page, limit);
    }

    @Override
    public Call<ApiResponse> sendSmsCode(String mobile, int type) {
        return service.sendSmsCode(mobile, type);
    }

    @Override
    public Call<ApiResponse> sendCode(String mobile, int type) {
        return service.sendCode(mobile,type);
    }

    @Override
    public Call<ApiResponse<UserInfoData>> getUserInfoData() {
        return service.getUserInfoData();
    }

    @Override
    public Call<ApiResponse<UserInfoData>> getUserInfo(int userId) {
        return service.getUserInfo(userId);
    }

    @Override
    public Call<ApiResponse<AboutUsBean>> getAboutUs() {
        return service.getAboutUs();
    }

    @Override
    public Call<ApiResponse<List<PublishPlayFirstData>>> getFirstCategoryList() {
        return service.getFirstCategoryList();
    }

    @Override
    public Call<ApiResponse<List<PublishPlaySecondData>>> getSecCategoryList(int typeId) {
        return service.getSecCategoryList(typeId);
    }

    @Override
    public Call<ApiResponse<EditPlayResponse>> releasePlay(int adderId, int cateId, int typeId, int userIds, String des, String content, String image, String label, int type) {
        return service.releasePlay(adderId, cateId, typeId, userIds, des, content, image, label, type);
    }

    @Override
    public Call<ApiResponse<List<MessageBean>>> getMessageRecord(int userID, int page, int rows) {
        return service.getMessageRecord(userID, page, rows);
    }

    @Override
    public Call<ApiResponse<List<PublishPlayTagData>>> getPublishTagList(int cateId) {
        return service.getPublishTagList(cateId);
    }

    @Override
    public Call<ApiResponse<UserCenterBean>> getUserCenter(int userId) {
        return service.getUserCenter(userId);
    }

    /**
     * Observable counterpart of getUserCenter, with the same parameter and result type, subject to
     * the Observable rules noted on the class.
     */
    @Override
    public Observable<ApiResponse<UserCenterBean>> getUserCenterRx(int userId) {
        return service.getUserCenterRx(userId);
    }

    @Override
    public Call<ApiResponse> updateMemberInfo(String img, String nickname, int sex, long birthday, String signature) {
        return service.updateMemberInfo(img, nickname, sex, birthday, signature);
    }

    @Override
    public Call<ApiResponse<List<ComplaintTypeData>>> getComplaintTypes() {
        return service.getComplaintTypes();
    }

    @Override
    public Call<ApiResponse<List<TANews>>> getUserDynamics(int cate, int page, int rows) {
        return service.getUserDynamics(cate, page, rows);
    }

    @Override
    public Call<ApiResponse<List<TAYws>>> getUserAdders(int userId, int page, int rows) {
        return service.getUserAdders(userId, page, rows);
    }

    @Override
    public Call<ApiResponse> submitOpinion(String content, int type) {
        return service.submitOpinion(content, type);
    }

    @Override
    public Call<ApiResponse> checkPasswordCode(String mobile, String code) {
        return service.checkPasswordCode(mobile, code);
    }

    @Override
    public Call<ApiResponse<RechargeMine>> getRechargeMine() {
        return service.getRechargeMine();
    }

    @Override
    public Call<ApiResponse<OrderPayData>> rechargeMoneyToUser(String amount, String aliType) {
        return service.rechargeMoneyToUser(amount, aliType);
    }

    @Override
    public Call<ApiResponse<TixianBean>> getWithdrawalData(String type) {
        return service.getWithdrawalData(type);
    }

    @Override
    public Call<ApiResponse> submitWithdrawal(String money, String type) {
        return service.submitWithdrawal(money, type);
    }

    @Override
    public Call<ApiResponse<DuihuanDataBean>> getDuihuanData(String type, String oid) {
        return service.getDuihuanData(type, oid);
    }

    @Override
    public Call<ApiResponse> checkPassword(String password) {
        return service.checkPassword(password);
    }

    @Override
    public Call<ApiResponse<DiBean>> getDiData() {
        return service.getDiData();
    }

    @Override
    public Call<ApiResponse<OrderPayData>> rechargJinbi(String money, String type) {
        return service.rechargJinbi(money, type);
    }

    @Override
    public Call<ApiResponse> sendAccountCode(int cate) {
        return service.sendAccountCode(cate);
    }

    @Override
    public Call<ApiResponse> bindAccount(String type, String code) {
        return service.bindAccount(type, code);
    }

    @Override
    public Call<ApiResponse> updateAccount(String type, String code) {
        return service.updateAccount(type, code);
    }

    @Override
    public Call<ApiResponse> setPayPassword(String password) {
        return service.setPayPassword(password);
    }

    @Override
    public Call<ApiResponse<WalletUserBean>> getWallet() {
        return service.getWallet();
    }

    @Override
    public Call<ApiResponse> duiHuanCurrency(String money, String type, String serverId, String remarks) {
        return service.duiHuanCurrency(money, type, serverId, remarks);
    }

    @Override
    public Observable<ApiResponse<List<BalanceDetailData>>> getBalanceHistory(String type, String year, String month, int page, int limit) {
        return service.getBalanceHistory(type, year, month, page, limit);
    }

    @Override
    public Call<ApiResponse<List<SearchShenxianBean>>> searchShenxianMessages(int type, String keyword, int page, int limit) {
        return service.searchShenxianMessages(type, keyword, page, limit);
    }

    @Override
    public Call<ApiResponse<List<SearchUserBean>>> getSearchPersonMsg(int type, String keyword, int page, int limit) {
        return service.getSearchPersonMsg(type, keyword, page, limit);
    }

    @Override
    public Call<ApiResponse<List<SearchChatRoomBean>>> getSearchChatRoomMsg(int type, String keyword, int page, int limit) {
        return service.getSearchChatRoomMsg(type, keyword, page, limit);
    }

    @Override
    public Call<ApiResponse<CheckRoomBean>> checkRoomStatus(int roomId) {
        return service.checkRoomStatus(roomId);
    }

    @Override
    public Observable<ApiResponse<List<PeachStateDetailData>>> getPeachStteHistory(String type, String start_at, String end_at, int offset, int limit, int status) {
        return service.getPeachStteHistory(type, start_at, end_at, offset, limit, status);
    }

    @Override
    public Call<ApiResponse<ReleaseResponseData>> releaseChatRoom(String name, int type, String password, String info) {
        return service.releaseChatRoom(name, type, password, info);
    }

    @Override
    public Call<ApiResponse<ChatHeadMemberData>> getChatHeadMember(int roomId, int type) {
        return service.getChatHeadMember(roomId, type);
    }

    @Override
    public Call<ApiResponse<List<HbBean>>> getAdderRedPackets() {
        return service.getAdderRedPackets();
    }

    @Override
    public Call<ApiResponse<OrderPayData>> createOrder(int paymentType, String deliveryType, int price, int quantity, int mallProductId, String schoolId) {
        return service.createOrder(paymentType, deliveryType, price, quantity, mallProductId, schoolId);
    }

    @Override
    public Call<ApiResponse> sendRenzhen(String realName, String papersId, String phone, String qq, String wechat) {
        return service.sendRenzhen(realName, papersId, phone, qq, wechat);
    }

    @Override
    public Call<ApiResponse> quitRoom(int roomId) {
        return service.quitRoom(roomId);
    }

    /**
     * millis is an int, so the largest value it can carry is 2,147,483,647 ms, about 24.8 days.
     */
    @Override
    public Observable<ApiResponse<List<Object>>> shot(int roomId, int millis) {

        return service.shot(roomId, millis);
    }

    @Override
    public Observable<ApiResponse<OnLineData>> operateWheat(int limit, String notice, int page) {
        return service.operateWheat(limit, notice, page);
    }

    @Override
    public Observable<ApiResponse<List<ChatMemberData>>> getAnchorMemberData(int page, int rows, int type, String search) {
        return service.getAnchorMemberData(page, rows, type, search);
    }

    @Override
    public Call<ApiResponse<List<DecorRationData>>> getDecorRationList(int limit, int priceSort, int createdSort, int offset) {
        return service.getDecorRationList(limit, priceSort, createdSort, offset);
    }

    @Override
    public Call<ApiResponse<List<Fnas>>> getFans(int type, String keyword, int page, int limit) {
        return service.getFans(type, keyword, page, limit);
    }

    @Override
    public Call<ApiResponse<List<Follows>>> getFollows(String type, int page, int rows, int search) {
        return service.getFollows(type, page, rows, search);
    }

    @Override
    public Call<ApiResponse<OperatePostData>> toggleFollow(int type) {
        return service.toggleFollow(type);
    }

    @Override
    public Call<ApiResponse> addUserBlacklist(int userId) {
        return service.addUserBlacklist(userId);
    }

    @Override
    public Call<ApiResponse> removeUserBlacklist(int userId) {
        return service.removeUserBlacklist(userId);
    }

    @Override
    public Observable<ApiResponse<List<BannerData.BannerActualData>>> getBannerActualData(int imageWidth, int imageHeight) {
        return service.getBannerActualData(imageWidth,imageHeight);
    }

    @Override
    public Observable<ApiResponse<PlayHomeData>> getPlayHomeData() {
        return service.getPlayHomeData();
    }

    @Override
    public Observable<ApiResponse<List<PlayGameData>>> getPlayGames() {
        return service.getPlayGames();
    }

    @Override
    public Call<ApiResponse<ChatRoomDetaileBean>> getChatRoomDetaileBean(int roomId) {
        return service.getChatRoomDetaileBean(roomId);
    }

    @Override
    public Call<ApiResponse<List<CancleReasonData>>> getCancleReasonList() {
        return service.getCancleReasonList();
    }

    @Override
    public Call<ApiResponse> cancelFeedback(int orderId, int type, int problemId) {
        return service.cancelFeedback(orderId, type, problemId);
    }

    @Override
    public Call<ApiResponse> completeOrderForm(int id, int type) {
        return service.completeOrderForm(id, type);
    }

    @Override
    public Call<ApiResponse> receiveOrderForm(int id, int type) {
        return service.receiveOrderForm(id, type);
    }

    @Override
    public Call<ApiResponse<List<AppealData>>> getAppealList(int id) {
        return service.getAppealList(id);
    }

    @Override
    public Call<ApiResponse> appealOrderQuery(int problem_id, int id, String remarks, String imgs, String url) {
        return service.appealOrderQuery(problem_id, id, remarks, imgs, url);
    }

    @Override
    public Call<ApiResponse<OrderDetailData>> getOrderDetail(int id) {
        return service.getOrderDetail(id);
    }

    @Override
    public Call<ApiResponse<StatusMessage>> getOrderStatus(int id, int type) {
        return service.getOrderStatus(id, type);
    }

    @Override
    public Call<ApiResponse<List<DisCussTagData>>> getDiscussTag(int type_id) {
        return service.getDiscussTag(type_id);
    }

    @Override
    public Call<ApiResponse> evaluateOrder(int orderId, String content, int image, String img, int type_id) {
        return service.evaluateOrder(orderId, content, image, img, type_id);
    }

    @Override
    public Call<ApiResponse<OrderStatus>> getOrderStatusCheck(int id) {
        return service.getOrderStatusCheck(id);
    }

    @Override
    public Call<ApiResponse<List<TixianRecordData>>> getTixianRecordData(int page, int rows) {
        return service.getTixianRecordData(page, rows);
    }

    @Override
    public Call<ApiResponse<List<TixianRecordData>>> getIncomeRecordData(int page, int rows) {
        return service.getIncomeRecordData(page, rows);
    }

    @Override
    public Call<ApiResponse> cancelAppeal(int orderId, String cause, String remarks) {
        return service.cancelAppeal(orderId, cause, remarks);
    }

    @Override
    public Call<ApiResponse> becomeHost(int roomId) {
        return service.becomeHost(roomId);
    }

    @Override
    public Call<ApiResponse> chatRoomWheatOp(int roomId, int position) {
        return service.chatRoomWheatOp(roomId, position);
    }

    @Override
    public Call<ApiResponse> inputRoomPwd(int roomId, String password) {
        return service.inputRoomPwd(roomId, password);
    }

    @Override
    public Observable<ApiResponse<ReleaseChatData>> getReleaseData() {
        return service.getReleaseData();
    }

    @Override
    public Observable<ApiResponse<CheckPermissionData>> checkUsers() {
        return service.checkUsers();
    }

    @Override
    public Observable<ApiResponse<GagData>> jinyanUser(int limit, int offset) {
        return service.jinyanUser(limit, offset);
    }

    @Override
    public Observable<ApiResponse<PlayPreferenceData>> getPlayPreferenceData(int grand_typeId, int agency_typeId) {
        return service.getPlayPreferenceData(grand_typeId, agency_typeId);
    }

    @Override
    public Observable<ApiResponse<WalletUserBean>> getCurrentUser() {
        return service.getCurrentUser();
    }

    @Override
    public Observable<ApiResponse<OrderPayData>> storeAdderOrder(int paymentType, int price, int quantity, int order_type, int coin_type,
            int type, int status, int price_min, int price_max, int mall_product_id) {
        return service.storeAdderOrder(paymentType, price, quantity, order_type, coin_type, type, status, price_min, price_max, mall_product_id);
    }

    @Override
    public Observable<ApiResponse<List<Object>>> noOrderShow(int id, int type) {
        return service.noOrderShow(id, type);
    }

    @Override
    public Observable<ApiResponse<PlayerDetailData>> getPlayDetail(int field_id) {
        return service.getPlayDetail(field_id);
    }

    /**
     * Returns a Call; the Observable form of the same endpoint is getPlayDetail. The
     * getUserCenter and getUserCenterRx pair is the other way round.
     */
    @Override
    public Call<ApiResponse<PlayerDetailData>> getPlayerDetail(int field_id) {
        return service.getPlayerDetail(field_id);
    }

    @Override
    public Call<ApiResponse<PlayerOrderCountBean>> getPlayerOrderCount(int id) {
        return service.getPlayerOrderCount(id);
    }

    @Override
    public Observable<ApiResponse<CheckOrderData>> getOrderParams(int id) {
        return service.getOrderParams(id);
    }

    /**
     * The raw List result carries no element type, so its elements reach callers unchecked; the
     * same holds for every method here returning ApiResponse<List>.
     */
    @Override
    public Observable<ApiResponse<List>> beginOrderRx3(int id) {
        return service.beginOrderRx3(id);
    }

    @Override
    public Observable<ApiResponse<List>> cancelOrderById(int id) {
        return service.cancelOrderById(id);
    }

    @Override
    public Observable<ApiResponse<List>> completeAdderOrder(int id) {
        return service.completeAdderOrder(id);
    }

    @Override
    public Observable<ApiResponse<List>> dralCompleteAdderOrder(int id) {
        return service.dralCompleteAdderOrder(id);
    }

    @Override
    public Observable<ApiResponse<List<EvaluateTagData>>> getEvaluataTagList(int type_id) {
        return service.getEvaluataTagList(type_id);
    }

    @Override
    public Observable<ApiResponse<List>> discussOrder(int id, String content, int score, String imgs, int displays) {
        return service.discussOrder(id, content, score, imgs, displays);
    }

    @Override
    public Observable<ApiResponse<List<AppealData>>> getAppealProblemData(int id) {
        return service.getAppealProblemData(id);
    }

    @Override
    public Observable<ApiResponse<List>> appealOrder(int type, int problem_id, String remarks, String imgs, String url) {
        return service.appealOrder(type, problem_id, remarks, imgs, url);
    }

    @Override
    public Observable<ApiResponse<List<BabyOrderData>>> getBabyOrderList(int state, int limit) {
        return service.getBabyOrderList(state, limit);
    }

    @Override
    public Observable<ApiResponse<List>> startPlayCuxiao() {
        return service.startPlayCuxiao();
    }

    @Override
    public Observable<ApiResponse<List>> stopPlayCuxiao() {
        return service.stopPlayCuxiao();
    }

    @Override
    public Observable<ApiResponse<List>> receiveOrder(int id) {
        return service.receiveOrder(id);
    }

    @Override
    public Observable<ApiResponse<MessageUnreadData>> getMessageUnreadCount() {
        return service.getMessageUnreadCount();
    }

    @Override
    public Observable<ApiResponse<List<MyPlayData>>> getMyPlayData() {
        return service.getMyPlayData();
    }

    @Override
    public Observable<ApiResponse<List>> disablePlayOrder(int id) {
        return service.disablePlayOrder(id);
    }

    @Override
    public Observable<ApiResponse<List>> enablePlayOrder(int id) {
        return service.enablePlayOrder(id);
    }

    @Override
    public Observable<ApiResponse<List>> deleteOrder(int id) {
        return service.deleteOrder(id);
    }

    @Override
    public Observable<ApiResponse<List>> updateOrderPrice(int need_order_id, int price) {
        return service.updateOrderPrice(need_order_id, price);
    }

    @Override
    public Observable<ApiResponse<EditPlayData>> editPlayGame(int id) {
        return service.editPlayGame(id);
    }

    @Override
    public Observable<ApiResponse<EditPlayResponse>> editPlay(String name, int id, String label, String content, String imgs, int effective) {
        return service.editPlay(name, id, label, content, imgs, effective);
    }

    @Override
    public Observable<ApiResponse<List<PlayCommentData>>> getPlayCommentList(int type_id, int page, int limit) {
        return service.getPlayCommentList(type_id, page, limit);
    }

    @Override
    public Call<ApiResponse<ChatOrderData>> getChatOrderData(int room_id) {
        return service.getChatOrderData(room_id);
    }

    @Override
    public Observable<ApiResponse<List<GrabBean>>> getGrabBean(int page, int rows) {
        return service.getGrabBean(page, rows);
    }

    @Override
    public Call<ApiResponse> assignOrderById(int id, int to_user_id) {
        return service.assignOrderById(id, to_user_id);
    }

    @Override
    public Observable<ApiResponse> gragOrderById(int id) {
        return service.gragOrderById(id);
    }

    @Override
    public Observable<ApiResponse<List>> setManagerStatus(int to_id, int room_id, int operate) {
        return service.setManagerStatus(to_id, room_id, operate);
    }

    @Override
    public Observable<ApiResponse<EditChatRoomResponse>> editChatRoomBasic(int id, String name, int type, int online_count, int square_status, String password, int room_type, String intro) {
        return service.editChatRoomBasic(id, name, type, online_count, square_status, password, room_type, intro);
    }

    @Override
    public Observable<ApiResponse<RealeaseChatBean>> editChatRoom(int id, String name, int type, int duration, int online_count, String password, int room_type, String intro, String cover, int is_record, String label_id) {
        return service.editChatRoom(id, name, type, duration, online_count, password, room_type, intro, cover, is_record, label_id);
    }


    @Override
    public Observable<ApiResponse<ChatManageBean>> chatManageData(int roomId) {
        return service.chatManageData(roomId);
    }

    @Override
    public Observable<ApiResponse<ChatManageInfo>> chatManageInfo(int resultId) {
        return service.chatManageInfo(resultId);
    }

    /**
     * Takes no id and returns AppealData elements.
     */
    @Override
    public Observable<ApiResponse<List<AppealData>>> getBackListTags() {
        return service.getBackListTags();
    }

    @Override
    public Observable<ApiResponse<List>> addBackList(int id, int type, int value, String content) {
        return service.addBackList(id, type, value, content);
    }

    @Override
    public Observable<ApiResponse<InviteCodeData>> getInviteCode() {
        return service.getInviteCode();
    }

    @Override
    public Observable<ApiResponse<List>> fillInviteCode(String inviteCode) {
        return service.fillInviteCode(inviteCode);
    }

    @Override
    public Observable<ApiResponse<List<RoomData>>> getIndexChatRoomData(int page, int rows, int memory) {
        return service.getIndexChatRoomData(page, rows, memory);
    }

    @Override
    public Observable<ApiResponse<List<GiftPatchData>>> getGiftPatchData() {
        return service.getGiftPatchData();
    }

    @Override
    public Observable<ApiResponse<List<LookData>>> getLookUsers() {
        return service.getLookUsers();
    }

    @Override
    public Call<ApiResponse> changeMic(int roomId, int upPosition, int downPosition) {
        return service.changeMic(roomId, upPosition, downPosition);
    }

    @Override
    public Call<ApiResponse<List<AdInfo>>> getAdverts(int type) {
        return service.getAdverts(type);
    }

    @Override
    public Call<ApiResponse<List<AdEntity>>> getAdvertList(int tag) {
        return service.getAdvertList(tag);
    }

    @Override
    public Observable<ApiResponse<BangDanResult>> getRankInfo(int page, int rows, int rank_type, int user_type) {
        return service.getRankInfo(page, rows, rank_type, user_type);
    }

    @Override
    public Observable<ApiResponse<BangDanResult>> getChatRoomRankInfo(int page, int rows, int rank_type, int room_type, int category_id) {
        return service.getChatRoomRankInfo(page, rows, rank_type, room_type, category_id);
    }

    @Override
    public Call<ApiResponse> addChatRoomGz(int position) {
        return service.addChatRoomGz(position);
    }

    @Override
    public Call<ApiResponse<PositionBean>> lockPosition(int upPosition, int downPosition) {
        return service.lockPosition(upPosition,downPosition);
    }

    @Override
    public Call<ApiResponse<PositionBean>> lockFreePosition(int roomId, int position) {
        return service.lockFreePosition(roomId,position);
    }

    @Override
    public Observable<ApiResponse<List<IndexChatRoomBanner>>> getBannersByDelivery(int imageWidth) {
        return service.getBannersByDelivery(imageWidth);
    }

    @Override
    public Call<ApiResponse<List<IndexChatRoomBanner>>> getBanners(int imageWidth) {
        return service.getBanners(imageWidth);
    }

    @Override
    public Call<ApiResponse<List<IndexChatRoomBanner>>> getBannerList(String delivery) {
        return service.getBannerList(delivery);
    }

    @Override
    public Observable<ApiResponse<List<IndexChatRoomPaiHang>>> getIndexChatRoomPaiHang() {
        return service.getIndexChatRoomPaiHang();
    }

    @Override
    public Observable<ApiResponse<List<ChatRoomTag>>> getChatRoomTypeList() {
        return service.getChatRoomTypeList();
    }

    @Override
    public Observable<ApiResponse<List<ChatRoomListData>>> getChatRoomData(int type, int page, int limit) {
        return service.getChatRoomData(type,page,limit);
    }

    @Override
    public Observable<ApiResponse<List<OnLineMusic>>> getMusicList(String search, String status, int page, int limit) {
        return service.getMusicList(search, status, page, limit);
    }

    @Override
    public Observable<ApiResponse> uploadMusic(String name, String singer, String album, String url, String md5, String subject_id) {
        return service.uploadMusic(name, singer, album, url, md5, subject_id);
    }

    @Override
    public Observable<ApiResponse> checkMusicMd5(String md5) {
        return service.checkMusicMd5(md5);
    }

    @Override
    public Observable<ApiResponse> recordMusicDownload(String downloadId) {
        return service.recordMusicDownload(downloadId);
    }

    @Override
    public Call<ApiResponse> cancelOrder(int position) {
        return service.cancelOrder(position);
    }

    @Override
    public Observable<ApiResponse<List<ChinaCityData>>> getCities() {
        return service.getCities();
    }



    /**
     * Call form; getUserDataRx is the Observable form with the same parameter and result type.
     */
    @Override
    public Call<ApiResponse<UsersData>> getUserData(int userId) {
        return service.getUserData(userId);
    }

    @Override
    public Observable<ApiResponse<UsersData>> getUserDataRx(int userId) {
        return service.getUserDataRx(userId);
    }

    /**
     * birthday is an int here but a long in updateMemberInfo, so a value held for one needs
     * conversion before it can be passed to the other.
     */
    @Override
    public Observable<ApiResponse> updateUserInfoAsync(String nickname, int ico_type, int birthday, String location, String mess,
                                                  String uimg_path, String theme) {
        return service.updateUserInfoAsync(nickname, ico_type, birthday, location, mess, uimg_path, theme);
    }

    @Override
    public Call<ApiResponse> updateUserInfo(String call, int uimg_path, int type_id, String mobile, String mess,
                                                String oid, String address) {
        return service.updateUserInfo(call, uimg_path, type_id, mobile, mess, oid, address);
    }

    @Override
    public Observable<ApiResponse> checkRegisterMobile(String mobile) {
        return service.checkRegisterMobile(mobile);
    }

    @Override
    public Call<ApiResponse<UserInfoBean>> loginWithImei(String acc_token, String facc_token, String ion_id) {
        return service.loginWithImei(acc_token, facc_token, ion_id);
    }

    @Override
    public Call<ApiResponse> sendSmsCodeQuery(String mobile, int type) {
        return service.sendSmsCodeQuery(mobile,type);
    }

    @Override
    public Call<ApiResponse> checkSmsCode(String mobile, String code, int type) {
        return service.checkSmsCode(mobile,code,type);
    }

    @Override
    public Call<ApiResponse<ResgistBean>> registerWithImei(String mobile, String acc_token, String facc_token, String ion_id) {
        return service.registerWithImei(mobile,acc_token,facc_token,ion_id);
    }

    @Override
    public Call<ApiResponse<UserInfoBean>> resetPassword(String nickname, String ico_type, String birthday) {
        return service.resetPassword(nickname,ico_type,birthday);
    }

    @Override
    public Call<ApiResponse<SayhiUserInfoData>> getSayhiUserInfo() {
        return service.getSayhiUserInfo();
    }

    @Override
    public Observable<ApiResponse<SayhiUserData>> getSayhiUserData(int userId) {
        return service.getSayhiUserData(userId);
    }

    @Override
    public Observable<ApiResponse> updateUserInfoBody(String call, int uimg_path, int type_id, String mobile, String mess, String oid, String address) {
        return service.updateUserInfoBody(call, uimg_path, type_id, mobile, mess, oid, address);
    }

    @Override
    public Call<ApiResponse<QiuNiuBean>> getQiniuToken() {
        return service.getQiniuToken();
    }

    @Override
    public Observable<ApiResponse> startUserInfo(String call, String uimg_path, String oid) {
        return service.startUserInfo(call, uimg_path, oid);
    }

    @Override
    public Observable<ApiResponse<ArrayList<AmountBean>>> getGiftAmount() {
        return service.getGiftAmount();
    }

    @Override
    public Observable<ApiResponse<UserInfoBean>> updateLogin() {
        return service.updateLogin();
    }

    @Override
    public Call<ApiResponse<ResgistBean>> checkUserInfo() {
        return service.checkUserInfo();
    }

    @Override
    public Observable<ApiResponse<UserInfoBean>> loginWithCode(String phone, String code, String registrationId) {
        return service.loginWithCode(phone,code,registrationId);
    }

    @Override
    public Observable<ApiResponse<QuickRoomBean>> createQuickRoom() {
        return service.createQuickRoom();
    }

    @Override
    public Observable<ApiResponse> addingBlackList(int roomId, int userId) {
        return service.addingBlackList(roomId,userId);
    }

    @Override
    public Observable<ApiResponse<List<BlackListBean>>> getBackList(int hid) {
        return service.getBackList(hid);
    }

    @Override
    public Observable<ApiResponse> delBlackFromChatRoom(int roomId, int userId) {
        return service.delBlackFromChatRoom(roomId,userId);
    }

    @Override
    public Observable<ApiResponse<AutoCityBean>> getAutoCityData(String type) {
        return service.getAutoCityData(type);
    }
}
