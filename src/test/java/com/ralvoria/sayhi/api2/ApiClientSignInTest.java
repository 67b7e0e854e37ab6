/*
 * Exercises the API client against a local stub server, which is started fresh before each test
 * and stopped after it, with AppConfig cleared. The test walks registration in order: mobile
 * check, SMS code send and check, then registration with the code read back from the server. It
 * then signs in with a wrong password and with the right one. Finally it shows the user-info call
 * is refused until the sign-in is saved through UserInfoStore, which fills AppConfig.authorization
 * for the client.
 */
package com.ralvoria.sayhi.api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ralvoria.sayhi.bean.ResgistBean;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.sayhi.bean.SayhiUserInfoData;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import stubserver.StubServer;

/** Sign-up and sign-in through the app's API client against the local stand-in of its server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientSignInTest {

    private static final String PHONE = "13800138000";

    @Before
    public void pointClientAtStandIn() {
        ApiClient.init(RuntimeEnvironment.getApplication());
        // The client is pointed at the address StubServer.start returns, with api/ appended as the
        // API root.
        ApiClient.setBaseUrl(StubServer.start() + "api/");
    }

    @After
    public void stopStandIn() {
        StubServer.stop();
        // Clearing AppConfig drops the stored token and uid, so the signed-in state does not reach
        // the next test.
        AppConfig.clear();
    }

    @Test
    public void registersWithSmsCodeThenSignsInAndReadsUserInfo() throws Exception {
        // Before registration the mobile check answers 1001; the same call after registering
        // answers 1002, so the pair shows the registration took.
        assertEquals(1001, ApiClient.getService().checkRegisterMobile(PHONE).blockingFirst().getCode());

        assertEquals(200, ApiClient.getInstance().sendSmsCode(PHONE, 1).execute().body().getCode());
        // No SMS is received in the test, so the code the server issued for this number and type 1
        // is read back and used for both the check and the registration.
        String code = StubServer.smsCode(PHONE, 1);
        assertEquals(200, ApiClient.getInstance().checkSmsCode(PHONE, code, 1).execute().body().getCode());

        Response<ApiResponse<ResgistBean>> registered =
                ApiClient.getInstance().registerWithImei(PHONE, "secret1", code, "").execute();
        assertEquals(200, registered.body().getCode());
        int uid = registered.body().getT().getUid();
        assertEquals(1002, ApiClient.getService().checkRegisterMobile(PHONE).blockingFirst().getCode());

        // A wrong password still returns an HTTP body carrying code 1005, unlike the user-info
        // call below, which fails at HTTP level with no body.
        assertEquals(1005, ApiClient.getInstance().loginWithPassword(PHONE, "wrong12").execute().body().getCode());
        ApiResponse<UserInfoBean> login = ApiClient.getInstance().loginWithPassword(PHONE, "secret1").execute().body();
        assertEquals(200, login.getCode());
        assertEquals(uid, login.getT().getUid());

        // Signed out, user/info is refused; after the sign-in is stored as the screens store it,
        // the client sends its token.
        Response<ApiResponse<SayhiUserInfoData>> refused = ApiClient.getInstance().getSayhiUserInfo().execute();
        assertFalse(refused.isSuccessful());
        assertNull(refused.body());
        UserInfo user = new UserInfo();
        user.uid = login.getT().getUid();
        user.authToken = login.getT().getAuth_token();
        UserInfoStore.save(user);
        // Saving copies the token into AppConfig.authorization, the value the client attaches to
        // later requests.
        assertEquals(user.authToken, AppConfig.authorization);

        ApiResponse<SayhiUserInfoData> info = ApiClient.getInstance().getSayhiUserInfo().execute().body();
        assertEquals(200, info.getCode());
        // For a new account the returned beautiful_uid is just the plain uid as a string.
        assertEquals(String.valueOf(uid), info.getT().getBeautiful_uid());
    }
}
