/*
 * Opens the settings screen and handles log-out: it calls the logout API and then, whatever the
 * reply, leaves the current chat room, clears the stored user info, finishes the tracked
 * activities and starts LoginActivity in a fresh task.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.sayhi.ui.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.manager.ChatRoomSession;
import com.ralvoria.sayhi.util.UserInfoStore;

/**
 * Settings, opened from the Mine tab. Log-out tells the server, leaves the IM session and the
 * voice channel, forgets the stored user and returns to the sign-in screen.
 */
public class SettingsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_logout).setOnClickListener(v -> logout());
    }

    private void logout() {
        // Both callbacks sign out, so a failed or unreachable server never keeps the user signed
        // in locally.
        ApiClient.getInstance().logout().enqueue(new ApiCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse response) {
                signOut();
            }

            @Override
            public void onError(String message) {
                signOut();
            }
        });
    }

    private void signOut() {
        // Leaves the room reported by ChatRoomSession.getRoomId before the stored user info is
        // cleared.
        ChatRoomSession.logout2(getApplication(), ChatRoomSession.getRoomId(), false);
        UserInfoStore.clear(mContext);
        ActivityStack.getInstance().finishAll();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the task, so Back from the login screen cannot return
        // here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
