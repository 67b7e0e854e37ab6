/*
 * Declares the app's HTTP endpoints for Retrofit. Each abstract method pairs one verb annotation
 * and a relative path with its parameters: @Path values fill the braces in the path, @Query values
 * are added to the URL, and @Field values go into a form-encoded body. Methods returning Call give
 * a single-use request that the caller executes or enqueues. Methods returning Observable send the
 * request when subscribed, through an RxJava 2 call adapter. Every method except downloadFile
 * reads its reply as an ApiResponse, and several paths are declared more than once with different
 * return types, so one server reply can be read into whichever bean a screen needs.
 */
package com.ralvoria.sayhi.api2;

import okhttp3.ResponseBody;

import com.netease.nim.uikit.common.bean.LookData;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create builds an implementation of this interface. Each method must carry exactly one
 * verb annotation, and relative paths are resolved against the base URL of the Retrofit instance.
 * The interface holds no state, so any order between calls is up to the callers.
 */
public interface SayhiApiService {


    // ========================================
    // User (用户相关)
    // ========================================

    @GET("user/info")
    Call<ApiResponse<UserInfoData>> getUserInfoData();

    /**
     * Example: getUserCenter(42) sends GET user/42/info. The int is turned into text and
     * URL-encoded before it replaces {uid}. The same path template is declared four more times
     * below, each reading the reply into a different type.
     */
    @GET("user/{uid}/info")
    Call<ApiResponse<UserCenterBean>> getUserCenter(@Path("uid") int uid);

    /**
     * Rx twin of getUserCenter. Nothing is sent until the Observable is subscribed, and each new
     * subscription sends the request again.
     */
    @GET("user/{uid}/info")
    Observable<ApiResponse<UserCenterBean>> getUserCenterRx(@Path("uid") int uid);

    /**
     * Sends exactly the same request as getUserCenter but reads the reply into UsersData. Which
     * bean to pick depends only on what the caller needs from the reply.
     */
    @GET("user/{uid}/info")
    Observable<ApiResponse<UsersData>> getUserDataRx(@Path("uid") int uid);

    /**
     * A further reading of user/{uid}/info, this time into SayhiUserData. The request on the wire
     * is identical to the other declarations of this path.
     */
    @GET("user/{uid}/info")
    Observable<ApiResponse<SayhiUserData>> getSayhiUserData(@Path("uid") int uid);

    /**
     * Call counterpart of getUserDataRx. A Call can be executed or enqueued only once; clone it to
     * send the same request again.
     */
    @GET("user/{uid}/info")
    Call<ApiResponse<UsersData>> getUserData(@Path("uid") int uid);

    /**
     * Example: getUserDynamics(7, 1, 20) sends GET user/7/dynamic?p=1&row=20. Because p and row
     * are primitive ints, both keys are always present in the query string.
     */
    @GET("user/{uid}/dynamic")
    Call<ApiResponse<List<TANews>>> getUserDynamics(
            @Path("uid") int uid,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * Same shape as getUserDynamics, with adder in place of dynamic in the path. The reply is read
     * into a list of TAYws.
     */
    @GET("user/{uid}/adder")
    Call<ApiResponse<List<TAYws>>> getUserAdders(
            @Path("uid") int uid,
            @Query("p") int p,
            @Query("row") int row);

    @GET("user/{uid}/fans")
    Call<ApiResponse<List<Fnas>>> getFans(
            @Path("uid") int uid,
            @Query("keyword") String keyword,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * The request carries only the uid in its path and has an empty POST body. Whatever the server
     * changes is reported back as OperatePostData.
     */
    @POST("user/follow/{uid}/action")
    Call<ApiResponse<OperatePostData>> toggleFollow(
            @Path("uid") int uid);


    /**
     * Unlike getFans, the uid goes in the query string, not the path. Example: getFollows(null, 1,
     * 20, 7) sends GET user/follow?p=1&row=20&uid=7, because the null keyword is dropped and the
     * keys follow the order of the parameters.
     */
    @GET("user/follow")
    Call<ApiResponse<List<Follows>>> getFollows(
            @Query("keyword") String keyword,
            @Query("p") int p,
            @Query("row") int row,
            @Query("uid") int uid);

    /**
     * Both String filters are optional in the same way: a null type or keyword drops that key,
     * while the int keys p and row are always sent.
     */
    @GET("user/musicList")
    Observable<ApiResponse<List<OnLineMusic>>> getMusicList(
            @Query("type") String type,
            @Query("keyword") String keyword,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * All six values go into the query string of a POST that has no body, so a long description
     * makes the URL itself longer. Any null argument drops its key. The raw ApiResponse type means
     * the reply is read without a typed payload.
     */
    @POST("user/userUploadMusic")
    Observable<ApiResponse> uploadMusic(
            @Query("title") String title,
            @Query("desc") String desc,
            @Query("cover") String cover,
            @Query("src") String src,
            @Query("md5") String md5,
            @Query("size") String size);

    /**
     * Paired with removeUserBlacklist below. Both post a single uid query parameter and differ
     * only in their path.
     */
    @POST("user/addbacklist")
    Call<ApiResponse> addUserBlacklist(
            @Query("uid") int uid);

    @POST("user/removebacklist")
    Call<ApiResponse> removeUserBlacklist(
            @Query("uid") int uid);

    /**
     * A POST with no query and no body. The reply is a raw ApiResponse with no typed payload.
     */
    @POST("user/logout")
    Call<ApiResponse> logout();

    /**
     * Reads user/wallet into WalletUserBean. getCurrentUser below reads the same bean type from a
     * different path, user/getuserinfo.
     */
    @GET("user/wallet")
    Call<ApiResponse<WalletUserBean>> getWallet();

    @GET("user/basicinfo")
    Call<ApiResponse<BasicInfoBean>> getBasicInfo();

    /**
     * Observable request that fills the same WalletUserBean type as getWallet, but from
     * user/getuserinfo.
     */
    @GET("user/getuserinfo")
    Observable<ApiResponse<WalletUserBean>> getCurrentUser();

    /**
     * Requests the same user/info path as getUserInfoData, but reads the reply into
     * SayhiUserInfoData instead of UserInfoData.
     */
    @GET("user/info")
    Call<ApiResponse<SayhiUserInfoData>> getSayhiUserInfo();

    /**
     * The md5 string goes in the query of a bodyless POST. The outcome can only be read from the
     * untyped ApiResponse.
     */
    @POST("user/checkMusicByMd5")
    Observable<ApiResponse> checkMusicMd5(
            @Query("md5") String md5);

    /**
     * Only the id is sent, as a query parameter, so repeated subscriptions post the same id again.
     */
    @POST("user/musicDownloads")
    Observable<ApiResponse> recordMusicDownload(
            @Query("id") String id);

    /**
     * A POST with no parameters whose reply is read into UserInfoBean, the same type the login
     * endpoints return.
     */
    @POST("user/login/update")
    Observable<ApiResponse<UserInfoBean>> updateLogin();

    /**
     * Fetches the withdrawal data for one currency string. A null currency drops the key and
     * leaves a bare GET user/withdrawaldata.
     */
    @GET("user/withdrawaldata")
    Call<ApiResponse<TixianBean>> getWithdrawalData(
            @Query("currency") String currency);


    @POST("user/withdrawals")
    @FormUrlEncoded
    Call<ApiResponse> submitWithdrawal(
            @Field("charm_money_num") String amount,
            @Field("currency") String currency);

    /**
     * Takes no arguments and reads the reply into InviteCodeData.
     */
    @GET("member/fromcode")
    Observable<ApiResponse<InviteCodeData>> getInviteCode();

    /**
     * Sends the code as the form field fromcode. The reply payload is a raw List, so its element
     * type is not checked.
     */
    @POST("member/fillcode")
    @FormUrlEncoded
    Observable<ApiResponse<List>> fillInviteCode(
            @Field("fromcode") String fromcode);

    // ========================================
    // Authentication
    // ========================================

    @POST("user/login")
    @FormUrlEncoded
    Call<ApiResponse<UserInfoBean>> loginWithPassword(
            @Field("mobile") String mobile,
            @Field("password") String password);

    @POST("user/login")
    @FormUrlEncoded
    Call<ApiResponse<UserInfoBean>> loginWithImei(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("imei") String imei);

    /**
     * Every value is a query parameter, so no form encoding is declared. A null type drops that
     * key.
     */
    @POST("user/login/code")
    Observable<ApiResponse<UserInfoBean>> loginWithCode(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("type") String type);

    /**
     * All four values are form fields. A null fromcode is left out of the body, while the other
     * three keys still go.
     */
    @POST("user/register")
    @FormUrlEncoded
    Call<ApiResponse> register(
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code,
            @Field("fromcode") String fromcode);

    /**
     * The same split as loginWithImei: mobile, code and imei go in the query and only password
     * goes in the body. Unlike register, the reply is typed as ResgistBean.
     */
    @POST("user/register")
    @FormUrlEncoded
    Call<ApiResponse<ResgistBean>> registerWithImei(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("code") String code,
            @Query("imei") String imei);

    /**
     * mobile and code go in the query and the new password goes in the form body. The reply is
     * read as UserInfoBean.
     */
    @POST("user/password/reset")
    @FormUrlEncoded
    Call<ApiResponse<UserInfoBean>> resetPassword(
            @Query("mobile") String mobile,
            @Field("password") String password,
            @Query("code") String code);

    /**
     * Both values are query parameters, added in declaration order, code first and then mobile.
     */
    @POST("check/password/code")
    Call<ApiResponse> checkPasswordCode(
            @Query("code") String code,
            @Query("mobile") String mobile);

    /**
     * Posts only the mobile as a query parameter. The reply has no typed payload.
     */
    @POST("user/register/check")
    Observable<ApiResponse> checkRegisterMobile(
            @Query("mobile") String mobile);

    /**
     * type is an int and so is always sent next to mobile.
     */
    @POST("user/sendcode")
    Call<ApiResponse> sendCode(
            @Query("mobile") String mobile,
            @Query("type") int type);

    /**
     * Carries no mobile, only the int type, as a query on a GET to accountsendcode.
     */
    @GET("accountsendcode")
    Call<ApiResponse> sendAccountCode(
            @Query("type") int type);

    /**
     * Sends mobile and type as a form body to sms/send/code.
     */
    @POST("sms/send/code")
    @FormUrlEncoded
    Call<ApiResponse> sendSmsCode(
            @Field("mobile") String mobile,
            @Field("type") int type);

    /**
     * Same path and same keys as sendSmsCode, but both values are placed in the query string and
     * no body is sent. The server sees the same names in a different part of the request.
     */
    @POST("sms/send/code")
    Call<ApiResponse> sendSmsCodeQuery(
            @Query("mobile") String mobile,
            @Query("type") int type);

    /**
     * All three values go in the query; type is an int and is always included.
     */
    @POST("sms/check")
    Call<ApiResponse> checkSmsCode(
            @Query("mobile") String mobile,
            @Query("code") String code,
            @Query("type") int type);

    /**
     * Uses PUT with a form body. sex and birthday are primitives, so they are always written;
     * birthday is a long and is sent as its decimal digits. Null Strings among nickname, head and
     * image are left out.
     */
    @PUT("member/updateinfo")
    @FormUrlEncoded
    Call<ApiResponse> updateMemberInfo(
            @Field("nickname") String nickname,
            @Field("head") String head,
            @Field("sex") int sex,
            @Field("birthday") long birthday,
            @Field("image") String image);

    /**
     * Same signature as updateAccount below; the two differ only in path, adder/bindaccount versus
     * adder/updateaccount.
     */
    @POST("adder/bindaccount")
    @FormUrlEncoded
    Call<ApiResponse> bindAccount(
            @Field("code") String code,
            @Field("account") String account);

    /**
     * Sends the same two form fields as bindAccount, to a different path.
     */
    @POST("adder/updateaccount")
    @FormUrlEncoded
    Call<ApiResponse> updateAccount(
            @Field("code") String code,
            @Field("account") String account);

    /**
     * The password travels in the form body rather than in the URL.
     */
    @POST("check/password")
    @FormUrlEncoded
    Call<ApiResponse> checkPassword(
            @Field("password") String password);

    /**
     * Same single-field form body as checkPassword, sent to pay/password/set.
     */
    @POST("pay/password/set")
    @FormUrlEncoded
    Call<ApiResponse> setPayPassword(
            @Field("password") String password);

    // ========================================
    // User Info (同步/异步)
    // ========================================

    @GET("getuser/info")
    Call<ApiResponse<UserInfoData>> getUserInfo(
            @Query("uid") int uid);

    /**
     * Seven query parameters on a bodyless POST. The ints sex and city are always sent, and a null
     * String drops its key, so a caller can omit only the String values.
     */
    @POST("user/info/edit")
    Call<ApiResponse> updateUserInfo(
            @Query("nickname") String nickname,
            @Query("sex") int sex,
            @Query("city") int city,
            @Query("sign") String sign,
            @Query("birthday") String birthday,
            @Query("voice") String voice,
            @Query("imgs") String imgs);

    /**
     * Sends the same request as updateUserInfo, returned as an Observable instead of a Call.
     */
    @POST("user/info/edit")
    Observable<ApiResponse> updateUserInfoAsync(
            @Query("nickname") String nickname,
            @Query("sex") int sex,
            @Query("city") int city,
            @Query("sign") String sign,
            @Query("birthday") String birthday,
            @Query("voice") String voice,
            @Query("imgs") String imgs);

    /**
     * Despite its name this sends no body. It is the same query-only POST as updateUserInfoAsync.
     */
    @POST("user/info/edit")
    Observable<ApiResponse> updateUserInfoBody(
            @Query("nickname") String nickname,
            @Query("sex") int sex,
            @Query("city") int city,
            @Query("sign") String sign,
            @Query("birthday") String birthday,
            @Query("voice") String voice,
            @Query("imgs") String imgs);

    /**
     * Here sex is a String, unlike the int sex used by the edit endpoints, so a null value leaves
     * it out entirely.
     */
    @POST("user/info/start")
    Observable<ApiResponse> startUserInfo(
            @Query("nickname") String nickname,
            @Query("sex") String sex,
            @Query("head") String head);

    /**
     * A GET with no parameters whose reply is read into ResgistBean.
     */
    @GET("user/info/check")
    Call<ApiResponse<ResgistBean>> checkUserInfo();

    /**
     * The city string is a query parameter. A null value produces a bare GET getCity.
     */
    @GET("getCity")
    Observable<ApiResponse<AutoCityBean>> getAutoCityData(@Query("city")String city);

    // ========================================
    // System (系统相关)
    // ========================================

    @GET("banner/list")
    Call<ApiResponse<List<BannerDataSpash>>> getSplashBanners(
            @Query("delivery") int delivery,
            @Query("categoryType") int categoryType);

    /**
     * Reads banner/list into IndexChatRoomBanner using only delivery. getSplashBanners also sends
     * categoryType and reads the reply into BannerDataSpash.
     */
    @GET("banner/list")
    Call<ApiResponse<List<IndexChatRoomBanner>>> getBanners(
            @Query("delivery") int delivery);

    /**
     * Same query as getBanners, but delivery is a String. A null value drops the key, while the
     * int version always sends one.
     */
    @GET("banner/list")
    Call<ApiResponse<List<IndexChatRoomBanner>>> getBannerList(
            @Query("delivery") String delivery);

    /**
     * Reads advert/list into AdInfo. getAdvertList below sends the same request and reads it into
     * AdEntity.
     */
    @GET("advert/list")
    Call<ApiResponse<List<AdInfo>>> getAdverts(
            @Query("deliveaddress") int deliveaddress);

    /**
     * Same request as getAdverts, read into the fully qualified AdEntity type.
     */
    @GET("advert/list")
    Call<ApiResponse<List<com.ralvoria.sayhi.table.AdEntity>>> getAdvertList(
            @Query("deliveaddress") int deliveaddress);

    /**
     * Paired with getQiniuUploadToken below. Both are identical GETs of qiniu/token read into
     * QiuNiuBean.
     */
    @GET("qiniu/token")
    Call<ApiResponse<QiuNiuBean>> getQiniuToken();

    /**
     * Same request and reply type as getQiniuToken.
     */
    @GET("qiniu/token")
    Call<ApiResponse<QiuNiuBean>> getQiniuUploadToken();

    /**
     * Example: getZipUrl(2) sends GET zip/url/2 and reads the reply into ZipData.
     */
    @GET("zip/url/{type}")
    Observable<ApiResponse<ZipData>> getZipUrl(
            @Path("type") int type);

    /**
     * A GET with no parameters whose reply is read into VersionBean.
     */
    @GET("checkversion")
    Call<ApiResponse<VersionBean>> checkVersion();

    /**
     * Reads the great/url path into AboutUsBean.
     */
    @GET("great/url")
    Call<ApiResponse<AboutUsBean>> getAboutUs();

    /**
     * Returns the list of complaint types as ComplaintTypeData.
     */
    @GET("complaint/type")
    Call<ApiResponse<List<ComplaintTypeData>>> getComplaintTypes();

    /**
     * Here uid is a String, so a null value is dropped from the query. remark also travels in the
     * URL.
     */
    @POST("user/complaints")
    Call<ApiResponse> submitComplaint(
            @Query("remark") String remark,
            @Query("uid") String uid);

    /**
     * Sends content and an int type as a form body.
     */
    @POST("complaint/opinion")
    @FormUrlEncoded
    Call<ApiResponse> submitOpinion(
            @Field("content") String content,
            @Field("type") int type);

    /**
     * Takes no parameters and returns a list of ChinaCityData as an Observable.
     */
    @GET("city")
    Observable<ApiResponse<List<ChinaCityData>>> getCities();

    /**
     * Example: getMessageRecord(2, 1, 20) sends GET message/record/2?p=1&row=20.
     */
    @GET("message/record/{type}")
    Call<ApiResponse<List<MessageBean>>> getMessageRecord(
            @Path("type") int type,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * Returns the unread counts as a single MessageUnreadData.
     */
    @GET("message/count")
    Observable<ApiResponse<MessageUnreadData>> getMessageUnreadCount();

    // ========================================
    // Banners (异步)
    // ========================================

    @GET("banner/list")
    Observable<ApiResponse<List<BannerData.BannerActualData>>> getBannerActualData(
            @Query("delivery") int delivery,
            @Query("categoryType") int type);

    /**
     * Rx counterpart of getBanners: the same banner/list query with an int delivery and the same
     * IndexChatRoomBanner element type.
     */
    @GET("banner/list")
    Observable<ApiResponse<List<IndexChatRoomBanner>>> getBannersByDelivery(
            @Query("delivery") int type);

    // ========================================
    // Order (订单相关)
    // ========================================

    @POST("adder/order/{order_id}/receive")
    @FormUrlEncoded
    Call<ApiResponse> receiveOrderForm(
            @Path("order_id") int orderId,
            @Field("test") int test);

    @POST("adder/order/{order_id}/complete")
    @FormUrlEncoded
    Call<ApiResponse> completeOrderForm(
            @Path("order_id") int orderId,
            @Field("test") int test);

    /**
     * Both ids go into the path. Example: getOrderStatus(15, 3) sends GET adder/order/15/status/3.
     */
    @GET("adder/order/{order_id}/status/{status}")
    Call<ApiResponse<StatusMessage>> getOrderStatus(
            @Path("order_id") int orderId,
            @Path("status") int status);

    /**
     * The Java parameter page is sent under the key p. type and row are always present as well.
     */
    @GET("chatroom/index")
    Observable<ApiResponse<List<ChatRoomListData>>> getChatRoomData(
            @Query("type") int type,
            @Query("p") int page,
            @Query("row") int row);

    /**
     * Same parameters as getChatRoomData, on the path chatroom/newiosindex, with a reply read into
     * RoomData items.
     */
    @GET("chatroom/newiosindex")
    Observable<ApiResponse<List<RoomData>>> getIndexChatRoomData(
            @Query("type") int type,
            @Query("p") int page,
            @Query("row") int row);

    /**
     * Returns a single GoingChatRoomData rather than a list.
     */
    @GET("chatroom/goindex")
    Observable<ApiResponse<GoingChatRoomData>> getGoingChatRoomData();

    /**
     * A bodyless POST whose reply is read into QuickRoomBean.
     */
    @POST("chatroom/quick/create")
    Observable<ApiResponse<QuickRoomBean>> createQuickRoom();

    /**
     * Takes no parameters and returns ranking entries as IndexChatRoomPaiHang.
     */
    @GET("chatroom/rank")
    Observable<ApiResponse<List<IndexChatRoomPaiHang>>> getIndexChatRoomPaiHang();

    /**
     * Returns the room tags as a list of ChatRoomTag.
     */
    @GET("chatroom/type/list")
    Observable<ApiResponse<List<ChatRoomTag>>> getChatRoomTypeList();

    /**
     * Uses POST even though it takes no arguments, and reads its reply into MyChatRoomBean.
     */
    @POST("chatroom/owner")
    Call<ApiResponse<MyChatRoomBean>> getMyChatRoomData();

    /**
     * The Java name chatRoomId is sent as chatroomId. The same request is declared again below,
     * read into ChatManageInfo.
     */
    @GET("chatroom/membermanagement")
    Observable<ApiResponse<ChatManageBean>> chatManageData(@Query("chatroomId") int chatRoomId);


    /**
     * Same request as chatManageData, read into ChatManageInfo instead of ChatManageBean.
     */
    @GET("chatroom/membermanagement")
    Observable<ApiResponse<ChatManageInfo>> chatManageInfo(@Query("chatroomId") int chatRoomId);

    /**
     * Only password goes in the form body; the other seven values are in the query. A null
     * password is left out of the body.
     */
    @POST("membermangement/edit")
    @FormUrlEncoded
    Observable<ApiResponse<EditChatRoomResponse>> editChatRoomBasic(
            @Query("chatroomId") int chatroomId,
            @Query("title") String title,
            @Query("is_close") int is_close,
            @Query("is_open") int is_open,
            @Query("wheat_mode") int wheat_mode,
            @Field("password") String password,
            @Query("is_index") int is_index,
            @Query("cover") String cover);


    /**
     * Takes the same split as editChatRoomBasic plus chatroom_cover, tong_quality and intro, on
     * the path chatroom/new/edit. The reply is read into RealeaseChatBean.
     */
    @POST("chatroom/new/edit")
    @FormUrlEncoded
    Observable<ApiResponse<RealeaseChatBean>> editChatRoom(
            @Query("chatroomId") int chatroomId,
            @Query("title") String title,
            @Query("is_close") int is_close,
            @Query("is_open") int is_open,
            @Query("wheat_mode") int wheat_mode,
            @Field("password") String password,
            @Query("is_index") int is_index,
            @Query("cover") String cover,
            @Query("chatroom_cover") String chatroom_cover,
            @Query("tong_quality") int tong_quality,
            @Query("intro") String intro);


    /**
     * All four values are query parameters on a POST without a body. type is always sent.
     */
    @POST("chatroom/group/publish")
    Call<ApiResponse<ReleaseResponseData>> releaseChatRoom(
            @Query("title") String title,
            @Query("type") int type,
            @Query("cover") String cover,
            @Query("intro") String intro);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);


    /**
     * A GET with no parameters, read into ReleaseChatData.
     */
    @GET("chatroom/publish")
    Observable<ApiResponse<ReleaseChatData>> getReleaseData();

    /**
     * type, position and chatroomId are all ints, so all three keys are always in the query.
     */
    @POST("chatroom/changewheat")
    Call<ApiResponse> changeMic(
            @Query("type") int type,
            @Query("position") int position,
            @Query("chatroomId") int chatroomId);


    /**
     * The Java parameter uId is sent as the form key uid, together with chatroomId.
     */
    @POST("chatroom/wheat")
    @FormUrlEncoded
    Call<ApiResponse> chatRoomWheatOp(
            @Field("uid") int uId,
            @Field("chatroomId") int chatroomId);

    /**
     * The only form field is chatroomId.
     */
    @POST("chatroom/becomehost")
    @FormUrlEncoded
    Call<ApiResponse> becomeHost(
            @Field("chatroomId") int chatroomId);

    /**
     * Example: getChatRoomDetaileBean(9) sends GET chatroom/9/newshow.
     */
    @GET("chatroom/{chatroom_id}/newshow")
    Call<ApiResponse<ChatRoomDetaileBean>> getChatRoomDetaileBean(@Path("chatroom_id") int chatroom_id);

    /**
     * Posts to the room's checkstatus path and reads the reply into CheckRoomBean.
     */
    @POST("chatroom/{chatroom_id}/checkstatus")
    Call<ApiResponse<CheckRoomBean>> checkRoomStatus(@Path("chatroom_id") int chatroom_id);

    /**
     * Bodyless POST whose only input is the room id in the path.
     */
    @POST("chatroom/{chatroom_id}/quit")
    Call<ApiResponse> quitRoom(@Path("chatroom_id") int chatroom_id);

    /**
     * Reads the overall ranking. getChatRoomRankInfo below adds a room id in the path and takes
     * the same query keys.
     */
    @GET("chatroom/rank/info")
    Observable<ApiResponse<BangDanResult>> getRankInfo(
            @Query("type") int type,
            @Query("date_type") int date_type,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * Example: getChatRoomRankInfo(9, 1, 2, 1, 20) sends GET
     * chatroom/9/rank?type=1&date_type=2&p=1&row=20.
     */
    @GET("chatroom/{chatroom_id}/rank")
    Observable<ApiResponse<BangDanResult>> getChatRoomRankInfo(
            @Path("chatroom_id") int chatroom_id,
            @Query("type") int type,
            @Query("date_type") int date_type,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * The Java parameter name is sent as keyword, and a null value drops it.
     */
    @GET("chatroom/{chatroom_id}/anchormembers")
    Observable<ApiResponse<List<ChatMemberData>>> getAnchorMemberData(
            @Path("chatroom_id") int chatroom_id,
            @Query("p") int p,
            @Query("row") int row,
            @Query("keyword") String name);

    /**
     * type is a String path segment here. embraceContributeWheat uses the same template with an
     * int type and a different reply type.
     */
    @POST("chatroom/{chatroom_id}/group/wheat/{type}")
    Observable<ApiResponse<OnLineData>> operateWheat(
            @Path("chatroom_id") int chatroom_id,
            @Path("type") String type,
            @Query("uid") int onMicUid);

    /**
     * Three path values. Example: setManagerStatus(9, 7, 1) posts to
     * chatroom/9/manager/7/status/1.
     */
    @POST("chatroom/{chatroom_id}/manager/{uid}/status/{status}")
    Observable<ApiResponse<List>> setManagerStatus(
            @Path("chatroom_id") int chatroom_id,
            @Path("uid") int uid,
            @Path("status") int status);


    /**
     * There is no row key. startTime, endTime and type are Strings that are dropped when null,
     * while status and p are always sent.
     */
    @GET("user/moneyhistory")
    Observable<ApiResponse<List<BalanceDetailData>>> getBalanceHistory(
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("type") String type,
            @Query("status") int status,
            @Query("p") int p
    );

    /**
     * Same keys as getBalanceHistory plus an int currency, on the path user/usergoldhistory.
     */
    @GET("user/usergoldhistory")
    Observable<ApiResponse<List<PeachStateDetailData>>> getPeachStteHistory(
            @Query("startTime") String startTime,
            @Query("endTime") String endTime,
            @Query("type") String type,
            @Query("status") int status,
            @Query("p") int p,
            @Query("currency") int currency
    );

    @GET("chatroom/{chatroom_id}/reward/devote/{type}")
    Observable<ApiResponse<List<HonourData>>> getHonourList(
            @Path("chatroom_id") String chatroom_id,
            @Path("type") int type,
            @Query("p") int p);


    /**
     * The Java names differ from the wire names: title is sent as content, chatRoomId as adderId,
     * roomPic as service_path and biaoqian as tags. Only the annotation strings reach the server.
     */
    @POST("adder/updateadder")
    Observable<ApiResponse<EditPlayResponse>> editPlay(
            @Query("content") String title,
            @Query("adderId") int chatRoomId,
            @Query("service_path") String roomPic,
            @Query("tags") String biaoqian,
            @Query("code") String code,
            @Query("is_display_position") int is_display_position
    );

    /**
     * All nine values are form fields. The five ints are always present, and a null String is left
     * out.
     */
    @POST("adder/releaseadder")
    @FormUrlEncoded
    Call<ApiResponse<EditPlayResponse>> releasePlay(
            @Field("game_id") int game_id,
            @Field("adder_game_id") int adder_game_id,
            @Field("adder_service_id") int adder_service_id,
            @Field("adder_service_price_id") int adder_service_price_id,
            @Field("tag") String tag,
            @Field("content") String content,
            @Field("service_path") String service_path,
            @Field("code") String code,
            @Field("is_display_position") int is_display_position
    );


    /**
     * The Java parameter id is sent as the query key adderId.
     */
    @GET("adder/editinfo")
    Observable<ApiResponse<EditPlayData>> editPlayGame(@Query("adderId") int id);

    /**
     * All five values are URL query parameters on a POST that has no body.
     */
    @POST("adder/adderqualification")
    Call<ApiResponse> sendRenzhen(
            @Query("username") String username,
            @Query("mobile") String mobile,
            @Query("idcard_z") String idcard_z,
            @Query("idcard_f") String idcard_f,
            @Query("idcard") String idcard);

    /**
     * Call form of the request that getAppealProblemData also makes.
     */
    @GET("adder/order/{order_id}/problem")
    Call<ApiResponse<List<AppealData>>> getAppealList(
            @Path("order_id") int orderId);

    /**
     * Same path as receiveOrderForm, but this version posts no body, whereas receiveOrderForm
     * sends a test form field.
     */
    @POST("adder/order/{order_id}/receive")
    Observable<ApiResponse<List>> receiveOrder(@Path("order_id") int id);

    /**
     * Everything except the order id goes into the query string, and people_id is always sent.
     */
    @POST("adder/order/{order_id}/feedback")
    Observable<ApiResponse<List>> appealOrder(@Path("order_id") int id,
                                              @Query("people_id") int people_id,
                                              @Query("remark") String remark,
                                              @Query("mobile") String mobile,
                                              @Query("image") String image);

    /**
     * Despite its name this puts people_id, remark, mobile and image in a form body. appealOrder
     * above sends them as query parameters.
     */
    @POST("adder/order/{order_id}/feedback")
    @FormUrlEncoded
    Call<ApiResponse> appealOrderQuery(@Path("order_id") int id,
                                       @Field("people_id") int people_id,
                                       @Field("remark") String remark,
                                       @Field("mobile") String mobile,
                                       @Field("image") String image);

    /**
     * Example: cancelFeedback(15, 4, 1) posts to adder/order/15/feedback/4/cancel with the body
     * test=1.
     */
    @POST("adder/order/{order_id}/feedback/{feedback_id}/cancel")
    @FormUrlEncoded
    Call<ApiResponse> cancelFeedback(
            @Path("order_id") int orderId,
            @Path("feedback_id") int feedbackId,
            @Field("test") int test);


    /**
     * Sends reason_id and reason as form fields. cancelOrder below posts to the same URL with no
     * body.
     */
    @POST("adder/order/{order_id}/cancel")
    @FormUrlEncoded
    Call<ApiResponse> cancelAppeal(
            @Path("order_id") int orderId,
            @Field("reason_id") String reason_id,
            @Field("reason") String reason);

    @POST("adder/order/{orderid}/cancel")
    Call<ApiResponse> cancelOrder(
            @Path("orderid") int orderId);

    /**
     * Observable form of getAppealList.
     */
    @GET("adder/order/{order_id}/problem")
    Observable<ApiResponse<List<AppealData>>> getAppealProblemData(@Path("order_id") int id);

    /**
     * Example: getDecorRationList(1, 0, 1, 20) sends GET adder/order/quiz/1?status=0&p=1&row=20.
     */
    @GET("adder/order/quiz/{type}")
    Call<ApiResponse<List<DecorRationData>>> getDecorRationList(
            @Path("type") int type,
            @Query("status") int status,
            @Query("p") int p,
            @Query("row") int row);

    @GET("adder/addsercategory")
    Call<ApiResponse<List<PublishPlayFirstData>>> getFirstCategoryList();

    /**
     * The Java parameter first_id is sent under the key id.
     */
    @GET("adder/addsertwocategory")
    Call<ApiResponse<List<PublishPlaySecondData>>> getSecCategoryList(
            @Query("id") int first_id
    );

    /**
     * Takes a single id query parameter and returns tag items.
     */
    @GET("adder/addertag")
    Call<ApiResponse<List<PublishPlayTagData>>> getPublishTagList(
            @Query("id") int id
    );

    /**
     * page is sent as p and size as row.
     */
    @GET("adder/order")
    Observable<ApiResponse<List<BabyOrderData>>> getBabyOrderList(
            @Query("p") int page,
            @Query("row") int size
    );

    /**
     * A GET with no parameters, read into UserDetailBean.
     */
    @GET("member/info")
    Call<ApiResponse<UserDetailBean>> getMemberInfo();

    /**
     * Reads one order's details into OrderDetailData.
     */
    @GET("adder/order/{order_id}")
    Call<ApiResponse<OrderDetailData>> getOrderDetail(
            @Path("order_id") int orderId);

    /**
     * Reads the checkstatus subpath into OrderStatus.
     */
    @GET("adder/order/{order_id}/checkstatus")
    Call<ApiResponse<OrderStatus>> getOrderStatusCheck(
            @Path("order_id") int orderId);

    /**
     * Same path as getDiscussTag, read into EvaluateTagData elements instead of DisCussTagData.
     */
    @GET("adder/order/{order_id}/comment/tags")
    Observable<ApiResponse<List<EvaluateTagData>>> getEvaluataTagList(
            @Path("order_id") int orderId);

    /**
     * Form-body version of the comment post. discussOrder sends the same keys as query parameters.
     */
    @POST("adder/order/{order_id}/comment")
    @FormUrlEncoded
    Call<ApiResponse> evaluateOrder(
            @Path("order_id") int orderId,
            @Field("tags_id") String tags_id,
            @Field("star") int star,
            @Field("content") String content,
            @Field("is_anonymous") int is_anonymous);

    /**
     * Because num, red_packet_id and pay_type are ints, they always appear in the body and cannot
     * be omitted. The id goes in the path.
     */
    @POST("adder/{id}/store/order")
    @FormUrlEncoded
    Call<ApiResponse<OrderPayData>> createOrder(
            @Path("id") int id,
            @Field("begin_time") String begin_time,
            @Field("num") int num,
            @Field("red_packet_id") int red_packet_id,
            @Field("pay_type") int pay_type,
            @Field("message") String message);

    /**
     * Ten int query parameters, all always sent, on a POST with no body.
     */
    @POST("adderorder/store")
    Observable<ApiResponse<OrderPayData>> storeAdderOrder(
            @Query("game_id") int game_id,
            @Query("adder_game_id") int adder_game_id,
            @Query("adder_service_id") int adder_service_id,
            @Query("adder_service_price_id") int adder_service_price_id,
            @Query("first_id") int first_id,
            @Query("second_id") int second_id,
            @Query("num") int num,
            @Query("preference") int preference,
            @Query("red_packet_id") int red_packet_id,
            @Query("pay_type") int pay_type);

    /**
     * Five int query parameters, so every request carries all five.
     */
    @GET("adderorder/redpacket")
    Call<ApiResponse<List<HbBean>>> getHongBaoData(
            @Query("game_id") int game_id,
            @Query("adder_game_id") int adder_game_id,
            @Query("adder_service_id") int adder_service_id,
            @Query("adder_service_price_id") int adder_service_price_id,
            @Query("num") int num);

    /**
     * Reads adder/{id}/order/info into PeiLianBean.
     */
    @GET("adder/{id}/order/info")
    Call<ApiResponse<PeiLianBean>> getPeilianOrderInfo(
            @Path("id") int id);

    /**
     * The id goes in the path and num in the query.
     */
    @GET("adder/{id}/order/packet")
    Call<ApiResponse<List<HbBean>>> getOrderPacket(
            @Path("id") int id,
            @Query("num") int num);

    /**
     * The uid goes in the path, and the reply is read into ChatOrderData.
     */
    @GET("adderorder/chatindex/{uid}")
    Call<ApiResponse<ChatOrderData>> getChatOrderData(
            @Path("uid") int uid);

    /**
     * Call form of the comment-tags request, read into DisCussTagData.
     */
    @GET("adder/order/{order_id}/comment/tags")
    Call<ApiResponse<List<DisCussTagData>>> getDiscussTag(
            @Path("order_id") int orderId);

    /**
     * Query-string version of evaluateOrder. The reply payload is a raw List.
     */
    @POST("adder/order/{order_id}/comment")
    Observable<ApiResponse<List>> discussOrder(
            @Path("order_id") int orderId,
            @Query("tags_id") String tags_id,
            @Query("star") int star,
            @Query("content") String content,
            @Query("is_anonymous") int is_anonymous);

    /**
     * Returns gift effect items as GiftPatchData.
     */
    @GET("chatroom/gift/effect")
    Observable<ApiResponse<List<GiftPatchData>>> getGiftPatchData();

    /**
     * Declared with ArrayList rather than List as the payload type.
     */
    @GET("chatroom/reward/amount")
    Observable<ApiResponse<ArrayList<AmountBean>>> getGiftAmount();

    /**
     * The Java parameter game_id fills the {id} placeholder. page is sent as p and size as row.
     */
    @GET("adder/{id}/comment")
    Observable<ApiResponse<List<PlayCommentData>>> getPlayCommentList(
            @Path("id") int game_id,
            @Query("p") int page,
            @Query("row") int size);

    /**
     * Bodyless POST identified only by the id in the path.
     */
    @POST("adderorder/{id}/grab")
    Observable<ApiResponse> gragOrderById(@Path("id") int adder_id);

    /**
     * Observable twin of getPlayerDetail, with the same path and reply type.
     */
    @GET("adder/{id}")
    Observable<ApiResponse<PlayerDetailData>> getPlayDetail(@Path("id") int adder_id);

    /**
     * Call twin of getPlayDetail.
     */
    @GET("adder/{id}")
    Call<ApiResponse<PlayerDetailData>> getPlayerDetail(@Path("id") int adder_id);

    /**
     * Returns an ArrayList of RewardMicData for the room in the path.
     */
    @GET("chatroom/{chatroom_id}/group/wheatmembers")
    Observable<ApiResponse<ArrayList<RewardMicData>>> getRewardMicUserData(@Path("chatroom_id") int chatroom_id);

    /**
     * uids is a single String, so several recipients have to be combined into one value before the
     * call.
     */
    @POST("chatroom/{chatroom_id}/gift/reward")
    Observable<ApiResponse<RewardData>> giveGiftReward(@Path("chatroom_id") int chatroom_id,
                                                       @Query("uids") String muti_uid,
                                                       @Query("chatroom_redpacket_id") int chatroom_redpacket_id,
                                                       @Query("amount") int amount);


    /**
     * Takes no parameters and returns an ArrayList of RewardListData.
     */
    @GET("chatroom/red/setting")
    Observable<ApiResponse<ArrayList<RewardListData>>> getRewardList();

    /**
     * Four query parameters on chatroom/addbacklist. addingBlackList further down posts to
     * chatroom/back/add with a different set of keys.
     */
    @POST("chatroom/addbacklist")
    Observable<ApiResponse<List>> addBackList(@Query("chatroomId") int chatroomId, @Query("to_uid") int to_uid, @Query("problemId") int problemId, @Query("remark") String remark);

    /**
     * The room id is a path segment of chatroom/backlist.
     */
    @GET("chatroom/backlist/{chatroom_id}")
    Observable<ApiResponse<List<BlackListBean>>> getBackList(@Path("chatroom_id") int chatroomId);

    /**
     * Reads the tags into AppealData, the same type used for order problems.
     */
    @GET("backlist/tag")
    Observable<ApiResponse<List<AppealData>>> getBackListTags();

    /**
     * record/search/{type} is declared three times: here with SearchUserBean, and below with
     * SearchChatRoomBean and SearchShenxianBean.
     */
    @GET("record/search/{type}")
    Call<ApiResponse<List<SearchUserBean>>> getSearchPersonMsg(
            @Path("type") int type,
            @Query("keywords") String keywords,
            @Query("p") int page,
            @Query("row") int size
    );

    /**
     * Same request shape as getSearchPersonMsg, read into SearchChatRoomBean.
     */
    @GET("record/search/{type}")
    Call<ApiResponse<List<SearchChatRoomBean>>> getSearchChatRoomMsg(
            @Path("type") int type,
            @Query("keywords") String keywords,
            @Query("p") int page,
            @Query("row") int size
    );

    /**
     * The uid goes in the query and the room id in the path. The reply is read into GagData.
     */
    @POST("chatroom/{chatroom_id}/group/gag")
    Observable<ApiResponse<GagData>> jinyanUser(
            @Path("chatroom_id") int chatroom_id,
            @Query("uid") int uid);

    /**
     * Paired with disablePlayOrder. Both send the Java adderId under the key id.
     */
    @POST("adder/beginadder")
    Observable<ApiResponse<List>> enablePlayOrder(@Query("id") int adderId);

    /**
     * Counterpart of enablePlayOrder, posting to adder/stopadder.
     */
    @POST("adder/stopadder")
    Observable<ApiResponse<List>> disablePlayOrder(@Query("id") int adderId);

    /**
     * Both id and priceId are always sent as query parameters.
     */
    @POST("adder/updateprice")
    Observable<ApiResponse<List>> updateOrderPrice(@Query("id") int id, @Query("priceId") int priceId);

    /**
     * The Java grabOrderId fills the {id} placeholder.
     */
    @POST("adderorder/{id}/cancelorder")
    Observable<ApiResponse<List>> cancelOrderById(@Path("id") int grabOrderId);

    /**
     * Bodyless POST that sends the id as a query parameter.
     */
    @POST("adder/deleteuseradder")
    Observable<ApiResponse<List>> deleteOrder(@Query("id") int id);

    /**
     * Example: assignOrderById(15, 3) posts to adderorder/15/assign/3.
     */
    @POST("adderorder/{id}/assign/{grab_id}")
    Call<ApiResponse> assignOrderById(
            @Path("id") int orderId,
            @Path("grab_id") int grabId);

    /**
     * Returns the cancel reasons as CancleReasonData.
     */
    @GET("adder/order/creason")
    Call<ApiResponse<List<CancleReasonData>>> getCancleReasonList();

    /**
     * Third declaration of record/search/{type}, read into SearchShenxianBean.
     */
    @GET("record/search/{type}")
    Call<ApiResponse<List<SearchShenxianBean>>> searchShenxianMessages(
            @Path("type") int type,
            @Query("keywords") String keywords,
            @Query("p") int p,
            @Query("row") int row);

    /**
     * Paired with stopPlayCuxiao. Both are parameterless POSTs with a raw List reply.
     */
    @POST("adder/startreceipt")
    Observable<ApiResponse<List>> startPlayCuxiao();

    /**
     * Counterpart of startPlayCuxiao, posting to adder/stopreceipt.
     */
    @POST("adder/stopreceipt")
    Observable<ApiResponse<List>> stopPlayCuxiao();

    /**
     * All four values are Strings in the query, so any that is null is left out of the request.
     */
    @POST("currency/exchang")
    Call<ApiResponse> duiHuanCurrency(
            @Query("exchang_currency") String exchangCurrency,
            @Query("currency") String currency,
            @Query("currency_number") String currencyNumber,
            @Query("currency_str") String currencyStr);

    /**
     * Same first two keys as duiHuanCurrency, sent with GET to user/currencyexchangerate.
     */
    @GET("user/currencyexchangerate")
    Call<ApiResponse<DuihuanDataBean>> getDuihuanData(
            @Query("exchang_currency") String exchangCurrency,
            @Query("currency") String currency);

    // ========================================
    // Player / Orders
    // ========================================

    @GET("adder")
    Observable<ApiResponse<PlayHomeData>> getPlayHomeData();

    /**
     * Returns the games as PlayGameData.
     */
    @GET("adder/game")
    Observable<ApiResponse<List<PlayGameData>>> getPlayGames();

    /**
     * Both gameId and categoryId are ints and are always sent.
     */
    @GET("adder/servicecategory")
    Observable<ApiResponse<PlayPreferenceData>> getPlayPreferenceData(
            @Query("gameId") int gameId,
            @Query("categoryId") int categoryId);

    /**
     * A GET with no parameters that returns HbBean items, the same type as getHongBaoData.
     */
    @GET("adder/redpacket")
    Call<ApiResponse<List<HbBean>>> getAdderRedPackets();

    /**
     * The uid goes in the query, and the reply is read into PlayerOrderCountBean.
     */
    @GET("adderorder/ordercount")
    Call<ApiResponse<PlayerOrderCountBean>> getPlayerOrderCount(@Query("uid") int uid);

    /**
     * page is sent as p and size as row.
     */
    @GET("adderorder/grabindex")
    Observable<ApiResponse<List<GrabBean>>> getGrabBean(@Query("p") int page, @Query("row") int size);

    /**
     * The order id goes in the path, and the reply is read into CheckOrderData.
     */
    @GET("adderorder/{id}/orderparams")
    Observable<ApiResponse<CheckOrderData>> getOrderParams(@Path("id") int orderId);

    /**
     * Returns the current list of MyPlayData items.
     */
    @GET("adder/useradder")
    Observable<ApiResponse<List<MyPlayData>>> getMyPlayData();

    /**
     * money and payment_type are Strings in the query, and the reply is read into OrderPayData.
     */
    @POST("recharge/diamond")
    Call<ApiResponse<OrderPayData>> rechargJinbi(
            @Query("money") String money,
            @Query("payment_type") String payment_type);

    /**
     * The Java parameter type is sent as has_receipt.
     */
    @POST("adderorder/{id}/cancel")
    Observable<ApiResponse<List<Object>>> noOrderShow(@Path("id") int orderId, @Query("has_receipt") int type);

    /**
     * Paired with completeAdderOrder and dralCompleteAdderOrder. All three post to adderorder/{id}
     * with a different final segment.
     */
    @POST("adderorder/{id}/begin")
    Observable<ApiResponse<List>> beginOrderRx3(@Path("id") int orderId);

    /**
     * Posts to adderorder/{id}/complete.
     */
    @POST("adderorder/{id}/complete")
    Observable<ApiResponse<List>> completeAdderOrder(@Path("id") int orderId);

    /**
     * Posts to adderorder/{id}/dralcomplete.
     */
    @POST("adderorder/{id}/dralcomplete")
    Observable<ApiResponse<List>> dralCompleteAdderOrder(@Path("id") int orderId);

    // ========================================
    // Wallet
    // ========================================

    @POST("recharge/money")
    Call<ApiResponse<OrderPayData>> rechargeMoneyToUser(
            @Query("money") String money,
            @Query("payment_type") String payment_type);

    /**
     * Takes no parameters and reads the reply into RechargeMine.
     */
    @GET("recharge/mine")
    Call<ApiResponse<RechargeMine>> getRechargeMine();

    /**
     * Uses POST despite having no inputs, and reads the reply into DiBean.
     */
    @POST("rechargediamond/data")
    Call<ApiResponse<DiBean>> getDiData();

    /**
     * Shares the TixianRecordData element type with getIncomeRecordData.
     */
    @GET("adder/withdrawalslist")
    Call<ApiResponse<List<TixianRecordData>>> getTixianRecordData(
            @Query("p") int p,
            @Query("row") int row);

    /**
     * Same query shape as getTixianRecordData, on the path adderwithdrawals/incomelist.
     */
    @GET("adderwithdrawals/incomelist")
    Call<ApiResponse<List<TixianRecordData>>> getIncomeRecordData(
            @Query("p") int p,
            @Query("row") int row
    );

    // ========================================
    // Chat Room
    // ========================================

    @GET("chatroom/look")
    Observable<ApiResponse<List<LookData>>> getLookUsers();

    /**
     * Same template as operateWheat, but opt is an int that fills {type}, and the reply is read
     * into PositionBean.
     */
    @POST("chatroom/{chatroom_id}/group/wheat/{type}")
    Call<ApiResponse<PositionBean>> embraceContributeWheat(
            @Path("chatroom_id") int chatroom_id,
            @Path("type") int opt,
            @Query("uid") int uid);

    /**
     * Paired with delBlackFromChatRoom. Both send uid and chatroom_id as query keys.
     */
    @POST("chatroom/back/add")
    Observable<ApiResponse> addingBlackList(
            @Query("uid") int uid,
            @Query("chatroom_id") int chatroom_id);

    /**
     * Counterpart of addingBlackList, posting to chatroom/back/del.
     */
    @POST("chatroom/back/del")
    Observable<ApiResponse> delBlackFromChatRoom(
            @Query("uid") int uid,
            @Query("chatroom_id") int chatroom_id);

    /**
     * Parameterless POST whose reply is read into CheckPermissionData.
     */
    @POST("chatroom/checkusers")
    Observable<ApiResponse<CheckPermissionData>> checkUsers();

    /**
     * The position is a query parameter. lockFreePosition takes the same inputs on the path
     * newfreewheat.
     */
    @POST("chatroom/{chatroom_id}/embracewheat")
    Call<ApiResponse<PositionBean>> lockPosition(
            @Path("chatroom_id") int chatroom_id,
            @Query("position") int position);

    /**
     * Same inputs as lockPosition, posted to chatroom/{chatroom_id}/newfreewheat.
     */
    @POST("chatroom/{chatroom_id}/newfreewheat")
    Call<ApiResponse<PositionBean>> lockFreePosition(
            @Path("chatroom_id") int chatroom_id,
            @Query("position") int position);

    /**
     * The uid goes in the query, and the reply payload is a List of Object.
     */
    @POST("chatroom/{chatroom_id}/group/shot")
    Observable<ApiResponse<List<Object>>> shot(
            @Path("chatroom_id") int chatroom_id,
            @Query("uid") int uid);

    /**
     * The room id goes in the path and the uid in the query.
     */
    @GET("chatroom/{chatroom_id}/userinfo")
    Call<ApiResponse<ChatHeadMemberData>> getChatHeadMember(
            @Path("chatroom_id") int chatroom_id,
            @Query("uid") int uid
    );

    /**
     * roomId is a String path value and must not be null, or Retrofit throws.
     */
    @POST("chatroom/{chatroom_id}/ownerclose")
    Call<ApiResponse> ownerCloseRoom(@Path("chatroom_id") String roomId);

    /**
     * Same String path rule as ownerCloseRoom; the reply is read into CloseInfoBean.
     */
    @GET("chatroom/{chatroom_id}/quitinfo")
    Call<ApiResponse<CloseInfoBean>> getQuitInfo(@Path("chatroom_id") String roomId);

    /**
     * Both the room id and the password travel in the form body.
     */
    @POST("chatroom/confirmpassword")
    @FormUrlEncoded
    Call<ApiResponse> inputRoomPwd(
            @Field("chatroomId") int chatroomId,
            @Field("password") String pwd);

    /**
     * The room id goes in the path and only the password goes in the form body.
     */
    @POST("chatroom/{chatroom_id}/group/join")
    @FormUrlEncoded
    Call<ApiResponse> checkJoinRoomPwd(
            @Path("chatroom_id") int chatroom_id,
            @Field("password") String pwd);

    /**
     * A bodyless POST whose only input is the chatroom_id query parameter.
     */
    @POST("user/collection/chatroom")
    Call<ApiResponse> addChatRoomGz(@Query("chatroom_id") int chatroom_id);
}
