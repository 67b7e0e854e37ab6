/*
 * Exercises the signed-in user's list of plays from the Mine tab, checking results through the API
 * and the member card. Most tests make a new account with one play via withPlay, open the list
 * with myPlays, then act on the first row or its long-press sheet. Screens the app starts are
 * built by hand from their intents with open. After a child screen closes, backTo pauses and
 * resumes the list. rows and clickItem lay a RecyclerView out at a fixed size before reading its
 * children, since only laid-out items exist as child views.
 */
package com.ralvoria.sayhi.ui.view.activity;

import static com.ralvoria.sayhi.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralvoria.sayhi.AppStart;
import com.ralvoria.sayhi.BackendTest;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.bean.EditPlayData;
import com.ralvoria.sayhi.bean.MyPlayData;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatHeadMemberData;
import com.ralvoria.sayhi.ui.view.activity.common.CommonWebViewActivity;
import com.ralvoria.sayhi.ui.view.activity.order.PublishPlayFirstActivity;
import com.ralvoria.sayhi.ui.view.activity.order.PublishPlaySecondActivity;
import com.ralvoria.sayhi.ui.view.activity.order.PublishPlayThirdActivity;
import com.ralvoria.sayhi.ui.view.dialog.PlayEditChooseDialog;
import com.ralvoria.sayhi.ui.view.dialog.PlayEditContentActivity;
import com.ralvoria.sayhi.ui.view.dialog.PlayEditPriceDialog;
import com.ralvoria.socigalgame.joying.basic.AppConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The Mine tab's "我的陪玩" opens the user's plays: seed user 晚风 sees hers; a player pauses and
 * resumes a play from its row, deletes, edits and prices it from the row's sheet, and a new user
 * publishes a play in three steps after the tutorial page. Changes show on the member card too.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPlaysTest extends BackendTest {

    @After
    public void closeScreens() {
        AppStart.closeScreens();
    }

    @Test
    public void herPlaysAreListed() throws Exception {
        AppStart.signIn("13800000003", "seed-host-3");
        MyPlayActivity list = myPlays();
        // The seed account has exactly two plays, 王者陪练 then 哄睡. The first row's button offers
        // 停止接单, so that play is taking orders.
        assertEquals(2, rows(list).size());
        View first = rows(list).get(0);
        assertEquals("王者陪练", text(first, R.id.item_title));
        assertEquals("¥ 20.0元", text(first, R.id.item_price));
        assertEquals("服务价格(局)", text(first, R.id.item_unit));
        assertEquals("停止接单", text(first, R.id.item_operate));
        assertEquals("哄睡", text(rows(list).get(1), R.id.item_title));
    }

    @Test
    public void aPausedPlayIsNotOfferedOnTheCard() throws Exception {
        withPlay("13800000121");
        MyPlayActivity list = myPlays();
        TextView operate = rows(list).get(0).findViewById(R.id.item_operate);
        // Each tap toggles the play, and its label flips between 开始接单 and 停止接单 once the server
        // answers. While the play is paused, the card's adder list is empty.
        operate.performClick();
        waitFor(() -> "开始接单".equals(text(rows(list).get(0), R.id.item_operate)));
        assertTrue(card().adder.isEmpty());

        rows(list).get(0).findViewById(R.id.item_operate).performClick();
        waitFor(() -> "停止接单".equals(text(rows(list).get(0), R.id.item_operate)));
        assertEquals("哄睡", card().adder.get(0).title);
    }

    @Test
    public void aDeletedPlayLeavesTheList() throws Exception {
        withPlay("13800000122");
        MyPlayActivity list = myPlays();
        PlayEditChooseDialog sheet = sheetOfFirstRow(list);
        sheet.findViewById(R.id.popup_delete).performClick();
        // The sheet finishes itself after the delete, and the list is then resumed so it can show
        // its empty placeholder.
        waitFor(sheet::isFinishing);
        backTo(list);
        waitFor(() -> empty(list));
        assertTrue(card().adder.isEmpty());
    }

    @Test
    public void anEditedPlayKeepsItsNewTextTagsAndCover() throws Exception {
        int play = withPlay("13800000123");
        MyPlayActivity list = myPlays();
        PlayEditChooseDialog sheet = sheetOfFirstRow(list);
        sheet.findViewById(R.id.popup_edit).performClick();
        // nextStarted gives the intent the sheet started, and open checks its class name before
        // building the screen.
        PlayEditContentActivity edit = open(PlayEditContentActivity.class, AppStart.nextStarted(sheet));
        EditText content = edit.findViewById(R.id.activity_publish_content);
        // Waits for the play's saved text to arrive so the new text is not typed before it.
        waitFor(() -> content.getText().toString().equals("陪你聊到天亮"));
        content.setText("讲故事哄你睡");
        clickItem(edit.findViewById(R.id.activity_publish_tag_recyclerview), "治愈");
        // Granted before picking a cover, so the screen's permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.pickPicture(edit, edit.findViewById(R.id.activity_publish_add));
        edit.findViewById(R.id.activity_publish_play_next).performClick();
        confirmGroupPopup();
        waitFor(edit::isFinishing);

        // editPlayGame returns the stored play. The tags string now lists two ids after 治愈 was
        // added to its single tag, and the cover path must end in /files/ followed by 40 hex
        // characters.
        EditPlayData saved = ApiClient.getInstance().editPlayGame(play).blockingFirst().getT();
        assertEquals("讲故事哄你睡", saved.content);
        assertEquals("7,9", saved.tags);
        assertTrue(saved.image_path, saved.image_path.matches(".*/files/[0-9a-f]{40}"));
    }

    @Test
    public void aPausedPlayGetsANewPrice() throws Exception {
        int play = withPlay("13800000124");
        // The play is paused through the API, so the list opens with it paused.
        ApiClient.getInstance().disablePlayOrder(play).blockingFirst();
        MyPlayActivity list = myPlays();
        PlayEditChooseDialog sheet = sheetOfFirstRow(list);
        sheet.findViewById(R.id.popup_price).performClick();
        PlayEditPriceDialog price = open(PlayEditPriceDialog.class, AppStart.nextStarted(sheet));
        RecyclerView steps = price.findViewById(R.id.popu_recyclerview);
        // Picks the price step showing ¥ 40.0元. After the dialog closes and the list is resumed,
        // the first row must show that price.
        clickItem(steps, "¥ 40.0元");
        price.findViewById(R.id.popu_ok).performClick();
        waitFor(price::isFinishing);
        backTo(list);
        waitFor(() -> "¥ 40.0元".equals(text(rows(list).get(0), R.id.item_price)));
    }

    @Test
    public void aNewPlayIsPublishedInThreeSteps() throws Exception {
        AppStart.signIn("13800000125", "secret1");
        MyPlayActivity list = myPlays();
        // the tutorial's address comes in the background; publishing shows the tutorial once it has
        waitFor(() -> ReflectionHelpers.getField(list, "publishUrl") != null);
        list.findViewById(R.id.my_play_publish).performClick();
        CommonWebViewActivity tutorial = open(CommonWebViewActivity.class, AppStart.nextStarted(list));
        TextView agree = tutorial.findViewById(R.id.bottom_button);
        assertEquals("我同意", agree.getText().toString());
        agree.performClick();
        PublishPlayFirstActivity first = open(PublishPlayFirstActivity.class, AppStart.nextStarted(tutorial));

        waitFor(() -> first.findViewById(R.id.layout_publish_play_recyclerview) != null);
        first.findViewById(R.id.activity_publish_play_next).performClick();
        assertNull(shadowOf(first).getNextStartedActivity()); // no game chosen yet
        clickItem(first.findViewById(R.id.layout_publish_play_recyclerview), "王者荣耀");
        first.findViewById(R.id.activity_publish_play_next).performClick();
        PublishPlaySecondActivity second = open(PublishPlaySecondActivity.class, AppStart.nextStarted(first));
        // The second step fills in price and service for the chosen game after setup, so the test
        // waits on the price text first.
        waitFor(() -> text(second.getWindow().getDecorView(), R.id.tv_price).equals("¥ 20.0元/局"));
        assertEquals("王者陪练", text(second.getWindow().getDecorView(), R.id.tv_service));
        second.findViewById(R.id.activity_publish_play_next).performClick();

        PublishPlayThirdActivity third = open(PublishPlayThirdActivity.class, AppStart.nextStarted(second));
        clickItem(third.findViewById(R.id.activity_publish_tag_recyclerview), "技术流");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.pickPicture(third, third.findViewById(R.id.activity_publish_add));
        ((EditText) third.findViewById(R.id.activity_publish_content)).setText("巅峰赛带你上分");
        third.findViewById(R.id.activity_publish_play_next).performClick();
        confirmGroupPopup();
        // Saving the third step closes all three publishing screens, and the wait covers each of
        // them.
        waitFor(() -> third.isFinishing() && first.isFinishing() && second.isFinishing());

        backTo(list);
        // A new account starts with no plays, so after publishing the list holds exactly one.
        waitFor(() -> rows(list).size() == 1);
        assertEquals("王者陪练", text(rows(list).get(0), R.id.item_title));
        assertEquals("王者陪练", card().adder.get(0).title);
    }

    /** A new user with one play (哄睡 at 30.00 an hour, tagged 温柔) made through the API; returns its id. */
    private static int withPlay(String phone) throws Exception {
        AppStart.signIn(phone, "secret1");
        // releasePlay is run synchronously with execute, and a body code of 200 means the server
        // accepted it. For a new account the first entry of the user's plays is this one.
        assertEquals(200, ApiClient.getInstance().releasePlay(3, 3, 4, 9, "7", "陪你聊到天亮", null, "", 1)
                .execute().body().getCode());
        return ApiClient.getInstance().getMyPlayData().blockingFirst().getT().get(0).id;
    }

    /** From the home screen, the Mine tab's "我的陪玩" opens the list of the signed-in user's plays. */
    private static MyPlayActivity myPlays() throws Exception {
        List<Activity> started = AppStart.launch(false);
        Activity home = started.get(started.size() - 1);
        home.findViewById(R.id.bottom_navi_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // rl_baby is the Mine tab row that opens the plays list.
        home.findViewById(R.id.rl_baby).performClick();
        MyPlayActivity list = open(MyPlayActivity.class, AppStart.nextStarted(home));
        // Either rows or the empty placeholder counts as loaded.
        waitFor(() -> !rows(list).isEmpty() || empty(list));
        return list;
    }

    /** A long press on the first row opens its sheet: price, edit, delete. */
    private static PlayEditChooseDialog sheetOfFirstRow(MyPlayActivity list) throws Exception {
        // The long press goes to the row's item_normal_root view, which opens the sheet as a
        // separate screen.
        rows(list).get(0).findViewById(R.id.item_normal_root).performLongClick();
        return open(PlayEditChooseDialog.class, AppStart.nextStarted(list));
    }

    /** The list comes back to the front, as when the screen on top of it has closed. */
    private static void backTo(Activity list) {
        // Only pause and resume are called; the screen is not rebuilt. The tests' later waits
        // depend on what the list does on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
    }

    /** The card of the signed-in user in seed room 1, as another member opens it. */
    private static ChatHeadMemberData card() throws Exception {
        // The user's member card in room 1, read through the API. adder holds the plays offered on
        // the card and is empty while none is taking orders.
        return ApiClient.getInstance().getChatHeadMember(1, AppConfig.uid).execute().body().getT();
    }

    /** The players' group shown once a play is saved; confirming it closes the screen. */
    private static void confirmGroupPopup() throws InterruptedException {
        // A one-element array lets the lambda keep the popup it found, since captured locals must
        // be effectively final. The wait also requires the popup to be showing with its confirm
        // button.
        PopupWindow[] popup = new PopupWindow[1];
        waitFor(() -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null
                && popup[0].isShowing() && popup[0].getContentView().findViewById(R.id.confirm) != null);
        popup[0].getContentView().findViewById(R.id.confirm).performClick();
    }

    /** The list shows its placeholder in place of the rows. */
    private static boolean empty(MyPlayActivity list) {
        // Both must hold: the rows are GONE and the no-data view is visible.
        return list.findViewById(R.id.my_play_recyclerview).getVisibility() == View.GONE
                && list.findViewById(R.id.fragment_peach_nodata).getVisibility() == View.VISIBLE;
    }

    private static List<View> rows(MyPlayActivity list) {
        return laidOut(list.findViewById(R.id.my_play_recyclerview));
    }

    /**
     * Measures 480 wide and at most 2000 high, then lays out, so the RecyclerView binds child
     * views for what fits. Items beyond that height are not returned.
     */
    private static List<View> laidOut(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 480, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(rows.getChildAt(i));
        }
        return out;
    }

    /** Taps the item of a grid that shows the text. */
    private static void clickItem(RecyclerView grid, String shown) throws InterruptedException {
        // Waits for the adapter to have items, taps the first laid-out item whose texts include
        // the label, and drains the looper. With no match it fails.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        for (View item : laidOut(grid)) {
            if (texts(item).contains(shown)) {
                item.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item shows " + shown);
    }

    /**
     * Collects the text of the view and of every TextView below it, depth first, so a label
     * anywhere inside an item counts.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric does not start activities itself, so the intent's target is checked and the
     * screen is built and set up from it here.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
