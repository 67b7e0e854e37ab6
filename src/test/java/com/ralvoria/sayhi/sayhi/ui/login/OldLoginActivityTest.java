/*
 * Drives the login screens under Robolectric, with the backend started for the class by
 * BackendTest. Tests that sign in first register their own number through ApiClient, using the SMS
 * code read back from the stub server. One screen hands off to the next through a started intent,
 * and the next activity is built from that intent so its extras arrive as the app passes them.
 * Server work finishes off the main thread, so idleFor alternates short sleeps with draining the
 * main looper, and awaitStarted polls for a started screen. Sign-in success is read from
 * AppConfig.authorization or AppConfig.uid.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.sayhi.ui.mine.ModifyAccountActivity;
import com.ralvoria.sayhi.ui.view.activity.login.UpdatePwdActivity;
import com.ralvoria.sayhi.widget.ClearEditText;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The phone screen sends a registered number on to the password screen, which signs the user in
 * with the right password only, and links to the password reset and the SMS sign-in, which signs
 * the user in with the right code only; the password reset takes the right SMS code only.
 */
@RunWith(RobolectricTestRunner.class)
public class OldLoginActivityTest extends BackendTest {

    /**
     * Only the first test registers this number; the link test passes it along as an extra without
     * signing in.
     */
    private static final String PHONE = "13700137000";
    private static final String PASSWORD = "secret1";

    @After
    public void settleClicks() {
        // ButterKnife's click debounce is re-armed by a posted runnable; let it run.
        idleFor(50);
    }

    @Test
    public void registeredNumberSignsInWithItsPasswordOnly() throws Exception {
        // Registration uses the type-1 code the server issued for the number, read back without an
        // SMS.
        ApiClient.getInstance().sendSmsCode(PHONE, 1).execute();
        ApiClient.getInstance().registerWithImei(PHONE, PASSWORD, StubServer.smsCode(PHONE, 1), "").execute();

        LoginActivity phoneScreen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ClearEditText) phoneScreen.findViewById(R.id.input_phone)).setText(PHONE);
        // For a registered number, confirm must start OldLoginActivity with the number under
        // "num".
        phoneScreen.findViewById(R.id.confrim).performClick();
        Intent toPassword = awaitStarted(phoneScreen);
        assertEquals(OldLoginActivity.class.getName(), toPassword.getComponent().getClassName());
        assertEquals(PHONE, toPassword.getStringExtra("num"));

        // The password screen is built from the intent the phone screen started, so it reads "num"
        // as the app delivers it.
        OldLoginActivity screen = Robolectric.buildActivity(OldLoginActivity.class, toPassword).setup().get();
        assertEquals(PHONE, screen.tvPhone.getText().toString());

        screen.password.setText("wrong12");
        screen.confrim.performClick();
        // Nothing starting can only be shown by waiting, so the test idles 1.5 s before checking
        // that no screen opened and no token was stored.
        idleFor(1500);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(TextUtils.isEmpty(AppConfig.authorization));

        screen.password.setText(PASSWORD);
        screen.confrim.performClick();
        // Sign-in answers asynchronously, so the started screen is polled for rather than read at
        // once.
        Intent next = awaitStarted(screen);
        // The new account has no nickname yet, so it goes on to the profile setup.
        assertEquals(ModifyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(AppConfig.authorization));
    }

    @Test
    public void linksToPasswordResetAndSmsSignInCarryTheNumber() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldLoginActivity.class).putExtra("num", PHONE);
        OldLoginActivity screen = Robolectric.buildActivity(OldLoginActivity.class, intent).setup().get();

        // The reset link starts its screen synchronously; idling 50 ms afterwards lets the click
        // guard re-arm before the next click.
        screen.modifySercert.performClick();
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(UpdatePwdActivity.class.getName(), reset.getComponent().getClassName());
        idleFor(50);

        screen.checkLogin.performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShortMsLoginActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals(PHONE, sms.getStringExtra("num"));
    }

    @Test
    public void smsSignInRefusesAWrongCodeAndSignsInWithTheRightOne() throws Exception {
        String phone = "13819000001";
        ApiClient.getInstance().sendSmsCode(phone, 1).execute();
        int uid = ApiClient.getInstance().registerWithImei(phone, PASSWORD, StubServer.smsCode(phone, 1), "")
                .execute().body().getT().getUid();
        // Both SMS permissions are granted, so the SMS screen does not wait on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldLoginActivity.class).putExtra("num", phone);
        OldLoginActivity passwordScreen = Robolectric.buildActivity(OldLoginActivity.class, intent).setup().get();
        // The SMS screen is built from the intent the password screen's link started, so it
        // carries the number.
        passwordScreen.checkLogin.performClick();
        ShortMsLoginActivity screen = Robolectric.buildActivity(ShortMsLoginActivity.class,
                shadowOf(passwordScreen).getNextStartedActivity()).setup().get();
        // The SMS screen requests its own code on opening; the test polls the server for type 100,
        // the type this flow uses, until a code exists.
        AppStart.waitFor(() -> StubServer.smsCode(phone, 100) != null);
        String code = StubServer.smsCode(phone, 100);

        // The wrong code is "0000" unless the real one is "0000", in which case it is "1111", so
        // it always differs; setNum enters the whole code, which starts the check.
        screen.verificationcodeview.setNum(code.equals("0000") ? "1111" : "0000");
        AppStart.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("验证码错误", shadowOf(refused).getMessage().toString());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The refusal dialog is dismissed and the looper idled before the right code is entered on
        // the same screen.
        refused.dismiss();
        idleFor(50);

        screen.verificationcodeview.setNum(code);
        Intent next = awaitStarted(screen);
        // The new account has no nickname yet, so it goes on to the profile setup.
        assertEquals(ModifyAccountActivity.class.getName(), next.getComponent().getClassName());
        // The SMS sign-in stores the registered account's uid in AppConfig.
        assertEquals(uid, AppConfig.uid);
    }

    @Test
    public void passwordResetWithAWrongCodeStaysOpen() throws Exception {
        String phone = "13819000002";
        ApiClient.getInstance().sendSmsCode(phone, 1).execute();
        ApiClient.getInstance().registerWithImei(phone, PASSWORD, StubServer.smsCode(phone, 1), "").execute();
        // Fully qualified because this package has its own LoginActivity; this is the other login
        // screen, which owns the password-reset link.
        com.ralvoria.sayhi.ui.view.activity.login.LoginActivity login = Robolectric.buildActivity(
                com.ralvoria.sayhi.ui.view.activity.login.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneTv)).setText(phone);
        // The reset screen is built from the intent the link started, after the phone was typed
        // in.
        login.findViewById(R.id.updatePwdTv).performClick();
        UpdatePwdActivity reset = Robolectric.buildActivity(UpdatePwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        // Requesting a code here issues one of type 2, which is polled for and read back below.
        reset.findViewById(R.id.getCodeBtn).performClick();
        AppStart.waitFor(() -> StubServer.smsCode(phone, 2) != null);
        String code = StubServer.smsCode(phone, 2);
        ((EditText) reset.findViewById(R.id.passwordTv)).setText("secret2");

        ((EditText) reset.findViewById(R.id.codeTv)).setText(code.equals("0000") ? "1111" : "0000");
        // Idling before the click lets the click guard re-arm; the wrong code is chosen the same
        // way as in the SMS test.
        idleFor(50);
        reset.findViewById(R.id.updateBtn).performClick();
        // The refusal shows as a toast whose view is a TextView; the screen must still be open
        // after it.
        AppStart.waitFor(() -> ShadowToast.getLatestToast() != null
                && "验证码错误".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.codeTv)).setText(code);
        idleFor(50);
        reset.findViewById(R.id.updateBtn).performClick();
        // With the right code the reset screen finishes on its own and reports RESULT_OK.
        AppStart.waitFor(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
    }

    /**
     * Polls the shadow's next started intent for up to 10 s, idling about 20 ms between tries;
     * fail throws, and the return after it exists only to satisfy the compiler.
     */
    private static Intent awaitStarted(Activity activity) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idleFor(20);
        }
        fail("no screen was started");
        return null;
    }

    /**
     * do-while makes at least one sleep and one idle happen even for a very short wait; an
     * interrupt is re-flagged and the loop keeps going until the deadline.
     */
    private static void idleFor(long millis) {
        long deadline = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < deadline);
    }
}
