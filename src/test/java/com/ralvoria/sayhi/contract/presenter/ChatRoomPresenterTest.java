/*
 * Checks that ChatRoomPresenter, built through its generated factory and members injector, reports
 * an unread count and the room in progress to its view. Before each test a fresh account is
 * registered and signed in against a local stub server, and the session is stored through
 * UserInfoStore so requests carry its token. After each test the server is stopped and AppConfig
 * cleared. The view is a recorder whose fields start at marker values, and the test polls them
 * while idling the main looper so callbacks posted there can run.
 */
package com.ralvoria.sayhi.contract.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.UserInfoBean;
import com.ralvoria.sayhi.contract.ChatRoomContract;
import com.ralvoria.sayhi.di.component.AppComponent;
import com.ralvoria.sayhi.di.component.AppComponentFactory;
import com.ralvoria.sayhi.di.module.ContextModule;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.GoingChatRoomData;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.AppConfig;
import com.ralvoria.socigalgame.joying.basic.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The home screen's badge and room bar: the presenter, wired as the activity component wires it
 * over App's component, asks the stand-in server for the unread count and the room in progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomPresenterTest {

    private static final String PHONE = "13800138001";

    /**
     * JUnit makes a new instance per test method, so each test gets an empty recorder.
     */
    private final MainViewRecord view = new MainViewRecord();

    @Before
    public void signInAgainstStandIn() throws Exception {
        ApiClient.init(RuntimeEnvironment.getApplication());
        ApiClient.setBaseUrl(StubServer.start() + "api/");
        // Registration needs the code the server issued for type 1, which is read back directly
        // instead of through an SMS.
        ApiClient.getInstance().sendSmsCode(PHONE, 1).execute();
        String code = StubServer.smsCode(PHONE, 1);
        ApiClient.getInstance().registerWithImei(PHONE, "secret1", code, "").execute();
        ApiResponse<UserInfoBean> login = ApiClient.getInstance().loginWithPassword(PHONE, "secret1").execute().body();
        UserInfo user = new UserInfo();
        user.uid = login.getT().getUid();
        user.authToken = login.getT().getAuth_token();
        // Storing the session sets AppConfig.authorization, so the presenter's requests are sent
        // signed in.
        UserInfoStore.save(user);
    }

    @After
    public void stopStandIn() {
        StubServer.stop();
        AppConfig.clear();
    }

    @Test
    public void loadsUnreadCountAndNoRoomForNewUser() throws Exception {
        // The app component is built with only a ContextModule over the test application; its
        // getApiService supplies the presenter's API service.
        AppComponent appComponent =
                AppComponentFactory.builder().module(new ContextModule(RuntimeEnvironment.getApplication())).build();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        // The members injector receives the activity and the API service as providers, and the
        // factory then yields a presenter with both injected.
        ChatRoomPresenter presenter = ChatRoomPresenter_Factory.create(
                ChatRoomPresenter_MembersInjector.create(() -> activity, appComponent::getApiService)).get();
        presenter.attachView(view);

        presenter.loadUnreadCount();
        presenter.loadGoingChatRoom();
        // Polls for up to 10 s and then falls through to the assertions, so a missing answer fails
        // instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while ((view.unread < 0 || !view.roomShown) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // A new account holds the welcome notice and is in no room.
        assertEquals(1, view.unread);
        assertTrue(view.roomShown);
        // A null room with roomShown true means the presenter answered "no room", which is
        // different from not answering at all.
        assertEquals(null, view.room);
        presenter.detachView();
    }

    private static class MainViewRecord implements ChatRoomContract.MainView {
        /**
         * -1 marks "no count received", because 0 is a real count.
         */
        int unread = -1;
        boolean roomShown;
        /**
         * Null both before any answer and after an answer of no room, so it is read together with
         * roomShown.
         */
        GoingChatRoomData room;

        @Override
        public void showUnreadCount(int count) {
            unread = count;
        }

        @Override
        public void showGoingChatRoom(GoingChatRoomData goingChatRoomData) {
            roomShown = true;
            room = goingChatRoomData;
        }

        @Override
        public void setLoading(boolean isLoading) {
        }
    }
}
