/*
 * Base activity for the app's screens. Each created activity is recorded in a static ActivityStack
 * and registered on EventBus, and both are undone in onDestroy. The isResume flag gates a kick-out
 * flow: when a StringHolder event arrives, only resumed activities leave the chat channel and show
 * a blocking dialog. Confirming that dialog clears the stored user data, finishes every tracked
 * activity and opens LoginActivity. It also supplies navigation-back wiring, activity start
 * helpers and a reusable loading dialog.
 */
package com.ralvoria.sayhi.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.event.StringHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.ui.view.dialog.DialogHelper;
import com.ralvoria.sayhi.util.UserInfoStore;
import com.ralvoria.socigalgame.joying.basic.widget.loading.LVCircularSmile;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SuppressLint("Registered")
public class BaseActivity extends AppCompatActivity {

    private DialogHelper result_dialog;
    private DialogHelper OtherClientDialog;

    /**
     * Set true in onResume and false only in onStop, so a paused but still visible activity counts
     * as resumed.
     */
    protected boolean isResume;
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    private DialogHelper loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);

        // Paired with pop in onDestroy; finishAll and finishActivity rely on this list holding
        // every live activity.
        ActivityStack.getInstance().push(this);

        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered to every registered BaseActivity. Those not between onResume and onStop ignore it,
     * so normally only the visible screen shows the dialog.
     */
    @Subscribe
    public void recivedKickoutEvent(StringHolder str) {
        if (str != null) {
            Log.e("TAG", "显示1");
            if (!isResume) {
                return;
            }

            Log.e("TAG", "显示2");
            //退出聊天室
            ChatRoomSession.leaveChannel2();

            showKickoutDialog(str.getValue());
        }
    }

    @Override
    protected void onResume() {
        StatService.onResume(this);
        super.onResume();
        isResume = true;

        // Looked up on every resume because the layout comes from the subclass; screens without
        // this view are simply skipped.
        View navigation_back = findViewById(R.id.navigation_back);
        if (null != navigation_back) {
            navigation_back.setOnClickListener(v -> finish());
        }
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        EventBus.getDefault().unregister(this);

        dismissDialog();
        ActivityStack.getInstance().pop(this);

        if (OtherClientDialog != null && OtherClientDialog.isShowing()) {
            OtherClientDialog.dismiss();
        }
    }

    /**
     * Process-wide, static list of live activities in creation order, exposed through a single
     * instance.
     */
    public static class ActivityStack {

        private static List<Activity> activities = new ArrayList<Activity>();
        private static ActivityStack instance = new ActivityStack();

        private ActivityStack() {
        }

        public static ActivityStack getInstance() {
            return instance;
        }

        public void push(Activity activity) {
            activities.add(activity);
        }

        /**
         * Removes the activity and also calls finish on it.
         */
        public void pop(Activity activity) {
            activities.remove(activity);
            activity.finish();
        }

        /**
         * Only calls finish here. Each activity removes itself later through pop in its onDestroy,
         * which is why the list can be walked by index without changing under the loop.
         */
        public void finishAll() {
            for (int i = 0; i < activities.size(); i++) {
                if (activities.get(i) != null && !activities.get(i).isFinishing()) {
                    activities.get(i).finish();
                }
            }
        }


    }

    protected void setNaviTitle(String title) {
        View view = this.findViewById(R.id.navigation_title);
        if (null != view && view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    protected void startActivity(Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(this.mContext, cls);
        if (null != bundle)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<? extends Activity> cls, Bundle bn, int reqCode) {
        Intent intent = new Intent();
        if (bn != null)
            intent.putExtras(bn);
        intent.setClass(this, cls);
        startActivityForResult(intent, reqCode);
    }

    protected void startActivityForResult(Class<? extends Activity> cls, int reqCode) {
        startActivityForResult(cls, null, reqCode);
    }

    /**
     * Matches the exact class only, not subclasses. The break is required because pop removes from
     * the list being iterated, and continuing would throw ConcurrentModificationException.
     */
    public void finishActivity(Class<?> cls) {
        if (ActivityStack.activities != null) {
            for (Activity activity : ActivityStack.activities) {
                if (activity.getClass().equals(cls)) {
                    activity.finish();
                    ActivityStack.getInstance().pop(activity);
                    break;
                }
            }
        }
    }

    /**
     * 显示加载loading
     */
    protected void showloadingDialog() {
        // The dialog is built and its animation started only on the first call; later calls just
        // show the same dialog again.
        if (loadingDialog == null) {
            loadingDialog = new DialogHelper.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setLayoutRes(R.layout.popu_loading)
                    .build();
            LVCircularSmile lv_circular_smile = loadingDialog.getContentView().findViewById(R.id.popu_loading_view);
            lv_circular_smile.setViewColor(getResources().getColor(R.color.color_232323));
            lv_circular_smile.start();
        }
        loadingDialog.show();
    }

    /**
     * 取消loading
     */
    protected void dismissLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }


    /**
     * Empty hook for subclasses; dismissDialog is called from onDestroy.
     */
    protected void showDialog(Context context) {

    }

    protected void dismissDialog() {

    }


    /**
     * Builds a non-cancelable dialog once, at 70% of the screen width (e.g. 1080 px gives 756 px).
     * Each call refreshes the message text.
     */
    private void showKickoutDialog(String message) {
        Log.e("TAG", "显示3");
        if (OtherClientDialog == null) {
            DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
            OtherClientDialog = new DialogHelper.Builder(mContext)
                    .setLayoutRes(R.layout.layout_otherclient)
                    .setGravity(Gravity.CENTER)
                    .setWidth((int) (metrics.widthPixels * 0.7))
                    .setCancelable(false)
                    .build();
        }

        View contentView = OtherClientDialog.getContentView();

        TextView titleTv = contentView.findViewById(R.id.titleTv);
        titleTv.setText(message);

        TextView confirmBtn = contentView.findViewById(R.id.confirmBtn);
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherClientDialog.dismiss();


                // A static flag makes logout run once even when several activities showed the
                // dialog; later confirmations just close their dialog.
                if (LoginActivity.INVALID) {
                    return;
                }
                LoginActivity.INVALID = true;

                UserInfoStore.clear(mContext);

                //清除所有activity
                ActivityStack.getInstance().finishAll();

                Intent intent = new Intent(mContext, LoginActivity.class);
                // NEW_TASK together with CLEAR_TOP starts the login screen in a fresh task, on top
                // of the activities already finished above.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                finish();
            }
        });

        OtherClientDialog.show();

    }

}
