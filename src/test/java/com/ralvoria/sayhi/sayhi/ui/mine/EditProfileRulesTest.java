/*
 * Checks the profile editor's input rules, using a separate account for each test. openEditor
 * signs in, builds ModifyAccountActivity, and waits for the age field to get a tag before any
 * editing starts. The nickname test drives SetActivity from the intent the editor starts and
 * checks both an empty save and an overlong one. The photo test hands a nickname result straight
 * to the editor, saves, and confirms that nothing reached the server.
 */
package com.ralvoria.sayhi.sayhi.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.SetActivity;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile editor's rules: a nickname keeps at most 15 characters and an empty one is refused;
 * a profile without a photo is not saved.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileRulesTest extends BackendTest {

    @Test
    public void nicknameIsCutToTheLimitAndAnEmptyOneRefused() throws Exception {
        ModifyAccountActivity edit = openEditor("13800000082");
        edit.findViewById(R.id.nickNameLayout).performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(edit).getNextStartedActivityForResult();
        SetActivity set = Robolectric.buildActivity(SetActivity.class, toSet.intent).setup().get();
        EditText text = set.findViewById(R.id.editTv);

        text.setText("");
        set.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(set.isFinishing());
        assertEquals("请输入昵称", latestToast());

        // Seventeen characters. The result below keeps the first fifteen, so the last two are
        // dropped, not refused.
        text.setText("一二三四五六七八九十甲乙丙丁戊己庚");
        set.findViewById(R.id.saveBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(set.isFinishing());
        assertEquals("一二三四五六七八九十甲乙丙丁戊", shadowOf(set).getResultIntent().getStringExtra("value"));
    }

    @Test
    public void profileWithoutPhotoIsNotSaved() throws Exception {
        ModifyAccountActivity edit = openEditor("13800000083");
        edit.findViewById(R.id.nickNameLayout).performClick();
        ShadowActivity.IntentForResult toSet = shadowOf(edit).getNextStartedActivityForResult();
        // Hands the editor the result SetActivity gives after a save, so the photo is the only
        // thing missing when saving.
        shadowOf(edit).receiveResult(toSet.intent, Activity.RESULT_OK, new Intent().putExtra("value", "晴天"));

        edit.findViewById(R.id.btn_save).performClick();
        // Gives any background work of the save time to post back before the looper is drained and
        // the toast is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("头像不能为空", latestToast());
        assertFalse(edit.isFinishing());
        // The server still holds the new account's empty nickname, so the refused save did not
        // store the new name.
        assertEquals("", ApiClient.getInstance().getSayhiUserData(AppConfig.USER_ID).blockingFirst().getT().getNickname());
    }

    /**
     * Reads the most recent toast's view as a TextView. With no toast shown, getLatestToast gives
     * null and this throws.
     */
    private static String latestToast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static ModifyAccountActivity openEditor(String phone) throws Exception {
        AppStart.signIn(phone, "secret1");
        ModifyAccountActivity edit = Robolectric.buildActivity(ModifyAccountActivity.class).setup().get();
        TextView age = edit.findViewById(R.id.ageTv);
        // Polls up to 200 times at 25 ms, about five seconds. The assertion after the loop fails
        // if the tag never appears.
        for (int i = 0; i < 200 && age.getTag() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(age.getTag() != null);
        return edit;
    }
}
