/*
 * Drives the registration code screen against the stub backend. Each test opens RegistActivity
 * with a phone number in the "num" extra and polls StubServer until a code is recorded for that
 * number. The first test wraps that code in a fake incoming SMS, broadcasts it, and expects
 * SetCodeActivity to start with the same number and code. The second test refuses the SMS
 * permissions and checks only that a code is still sent. Both helpers wait the same way: a short
 * sleep, then a drain of the main looper, repeated until something arrives or ten seconds pass.
 */
package com.ralvoria.sayhi.sayhi.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.ralvoria.sayhi.BackendTest;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The code SMS that reaches the phone fills the code boxes of the registration screen, which then
 * checks the code with the server and goes on to set the password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistSmsCodeTest extends BackendTest {

    private static final String PHONE = "13600136000";

    /**
     * Runs before each test. The second test withdraws these grants with denyPermissions before it
     * opens the screen.
     */
    @Before
    public void grantSmsPermissions() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
    }

    @Test
    public void receivedCodeSmsIsCheckedAndLeadsToPasswordStep() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("num", PHONE);
        RegistActivity screen = Robolectric.buildActivity(RegistActivity.class, open).setup().get();
        String code = null;
        // Polls for up to ten seconds, alternating idle() with a query of the stub server. A null
        // from smsCode means no code has been recorded yet.
        long deadline = System.currentTimeMillis() + 10000;
        while (code == null && System.currentTimeMillis() < deadline) {
            idle();
            code = StubServer.smsCode(PHONE, 1);
        }
        if (code == null) {
            fail("no code was sent");
        }

        // This is the broadcast the platform sends for an incoming SMS. "pdus" holds one raw PDU
        // per message part and "format" names how to parse them. The code sits between other text,
        // so the screen has to find it inside the body.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{deliverPdu("10690000", "验证码" + code + "，5分钟内有效")});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendBroadcast(sms);

        // awaitStarted returns the first activity the screen starts. Any other screen started
        // earlier would fail the class-name check.
        Intent next = awaitStarted(screen);
        assertEquals(SetCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("num"));
        assertEquals(code, next.getStringExtra("code"));
    }

    @Test
    public void refusedSmsPermissionsStillSendTheCodeToTypeIn() {
        String phone = "13600136001";
        // Denied again here because the @Before method granted them.
        shadowOf(RuntimeEnvironment.getApplication())
                .denyPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("num", phone);
        RegistActivity screen = Robolectric.buildActivity(RegistActivity.class, open).setup().get();
        // the user refuses the system's permission prompt
        screen.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(1,
                new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        long deadline = System.currentTimeMillis() + 10000;
        // The recorded code is read again after the loop because the loop does not keep it.
        while (StubServer.smsCode(phone, 1) == null && System.currentTimeMillis() < deadline) {
            idle();
        }
        if (StubServer.smsCode(phone, 1) == null) {
            fail("no code was sent");
        }
    }

    /** A GSM SMS-DELIVER PDU (no service centre, UCS-2 text) from the given sender. */
    private static byte[] deliverPdu(String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // The address length counts digits, not bytes, so "10690000" gives 8.
        out.write(sender.length());
        out.write(0x81);
        // Digits are packed two per byte, with the second digit in the high nibble, and an odd
        // count is padded with F. For example, "10690000" gives the pairs "01", "96", "00", "00",
        // and each is parsed as hex into one byte.
        String digits = sender.length() % 2 == 0 ? sender : sender + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00);
        out.write(0x08);
        byte[] timestamp = {0x62, 0x21, 0x61, 0x70, 0x50, 0x00, 0x00};
        out.write(timestamp, 0, timestamp.length);
        // Each character becomes two big-endian bytes, and the length byte written before the body
        // counts those bytes. write(int) keeps only the low eight bits of that count.
        byte[] body = text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE);
        out.write(body.length);
        out.write(body, 0, body.length);
        return out.toByteArray();
    }

    /**
     * Checks for a started intent before each idle, so one that was already recorded returns at
     * once. fail throws, so the final return is never reached.
     */
    private static Intent awaitStarted(Activity activity) {
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            idle();
        }
        fail("no screen was started");
        return null;
    }

    /**
     * The sleep gives work on other threads time to post back before the main looper is drained.
     * An interrupt is re-flagged rather than swallowed, and callers still stop at their deadlines.
     */
    private static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
