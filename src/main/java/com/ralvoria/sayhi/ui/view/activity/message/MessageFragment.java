/*
 * Builds the messages tab from two sources. The first is the server's unread count followed by the
 * system message record: the record is requested only after the count call returns, whether that
 * call succeeds or fails. The second is the IM's recent contacts, which become a simple list of
 * private sessions. Both refresh in onResume and whenever the tab is shown again, and the recent
 * contacts also reload on every incoming IM message through an observer registered in onCreate and
 * removed in onDestroy. accounts holds the contact id for each list row at the same index, so a
 * tapped row opens NimChatOrderActivity for that user.
 */
package com.ralvoria.sayhi.ui.view.activity.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.BaseFragment;
import com.ralvoria.sayhi.ui.event.NewMessageEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageBean;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageUnreadData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The messages tab: the system messages (GET message/record/{type}) under their unread count
 * (message/count), and the private IM sessions (the IM's recent contacts), newest first, each
 * opening the chat with that user.
 */
public class MessageFragment extends BaseFragment {

    /** IM accounts are the user id with this prefix. */
    private static final String ACCOUNT_PREFIX = "sayhi_";
    /** The record type of the system messages, and how many of them the tab shows. */
    private static final int SYSTEM_MESSAGES = 1;
    private static final int SYSTEM_ROWS = 20;

    /**
     * Contact ids in the same order as the adapter's rows; they are rebuilt in the same pass as
     * the rows in showSessions, so row i belongs to accounts.get(i).
     */
    private final List<String> accounts = new ArrayList<>();
    /**
     * Only the unread-count request is added here; it is disposed in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ArrayAdapter<String> adapter;
    private TextView systemUnread;
    private LinearLayout systemMessages;
    private TextView empty;

    /**
     * Any batch of received messages makes the fragment query the recent contacts again rather
     * than edit rows, so unread counts and last content come from the IM's own list.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> loadSessions();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView; onDestroy passes this same observer
        // instance with false to unregister it.
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(incomingObserver, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        systemUnread = view.findViewById(R.id.message_system_unread);
        systemMessages = view.findViewById(R.id.message_system_list);
        empty = view.findViewById(R.id.message_empty);
        ListView list = view.findViewById(R.id.message_sessions);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        // position indexes accounts directly; this works because showSessions fills accounts and
        // the rows from one sorted list.
        list.setOnItemClickListener((parent, item, position, id) -> openChat(accounts.get(position)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both sources refresh on every resume; onHiddenChanged below covers show and hide
        // switches, which do not call onResume.
        loadUnreadCount();
        loadSessions();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUnreadCount();
            loadSessions();
        }
    }

    /** The count is asked first: reading the system messages marks them read. */
    private void loadUnreadCount() {
        disposables.add(ApiClient.getInstance().getMessageUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<MessageUnreadData>>() {
                    @Override
                    public void onSuccess(ApiResponse<MessageUnreadData> data) {
                        // systemUnread is null until onCreateView has run. The system record is
                        // loaded on success even with no body, and on error too, so a failed count
                        // does not stop it.
                        if (systemUnread != null && data.getT() != null) {
                            int count = data.getT().count;
                            systemUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                            // A count under 100 is shown as it is and 100 or more as 99+. For
                            // example, 7 shows "7" and 150 shows "99+"; at 0 or below the badge is
                            // hidden.
                            systemUnread.setText(count < 100 ? String.valueOf(count) : "99+");
                        }
                        loadSystemMessages();
                    }

                    @Override
                    public void onErrors(String message) {
                        loadSystemMessages();
                    }
                }));
    }

    private void loadSystemMessages() {
        ApiClient.getInstance().getMessageRecord(SYSTEM_MESSAGES, 1, SYSTEM_ROWS)
                .enqueue(new ApiCallback<ApiResponse<List<MessageBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<MessageBean>> data) {
                        // The callback can arrive after the fragment is detached, so isAdded and
                        // the container are checked before any view is touched; on error the old
                        // rows stay.
                        if (isAdded() && systemMessages != null && data != null && data.getT() != null) {
                            showSystemMessages(data.getT());
                        }
                    }

                    @Override
                    public void onError(String message) {
                    }
                });
    }

    /** Messages listed unread are read now: the home screen's badge is asked again. */
    private void showSystemMessages(List<MessageBean> messages) {
        // All rows are rebuilt on each call. Unread rows get dark text and read rows grey;
        // create_time is in seconds, so it is multiplied by 1000 for Date.
        systemMessages.removeAllViews();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        boolean newlyRead = false;
        for (MessageBean message : messages) {
            // Becomes true if any message in the batch has is_read 0, and then stays true.
            newlyRead |= message.is_read == 0;
            TextView row = new TextView(context);
            row.setPadding(48, 12, 48, 12);
            row.setTextColor(message.is_read == 0 ? Color.parseColor("#232323") : Color.parseColor("#969696"));
            row.setText(message.title + "  " + format.format(new Date(message.create_time * 1000)) + "\n" + message.content);
            systemMessages.addView(row);
        }
        if (newlyRead) {
            EventBus.getDefault().post(new NewMessageEvent());
        }
    }

    private void loadSessions() {
        // Failures and exceptions leave the session list as it was.
        NIMSDK.getMsgService().queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> contacts) {
                showSessions(contacts);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private void showSessions(List<RecentContact> contacts) {
        // Skipped before onCreateView, while there is no adapter, and when the result is null.
        if (adapter == null || contacts == null) {
            return;
        }
        List<RecentContact> sessions = new ArrayList<>();
        for (RecentContact contact : contacts) {
            // Only person-to-person sessions are kept, and the contact with id "admin" is left
            // out.
            if (contact.getSessionType() == SessionTypeEnum.P2P && !"admin".equals(contact.getContactId())) {
                sessions.add(contact);
            }
        }
        // Sorted by last message time, largest first, so the newest session is row 0.
        Collections.sort(sessions, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        accounts.clear();
        List<String> rows = new ArrayList<>();
        for (RecentContact contact : sessions) {
            accounts.add(contact.getContactId());
            // Empty content shows as [消息], and the unread count is appended in parentheses only
            // when it is above 0. For example, contact "sayhi_12" with content "hi" and 3 unread
            // shows "12: hi  (3)".
            String content = TextUtils.isEmpty(contact.getContent()) ? "[消息]" : contact.getContent();
            String unread = contact.getUnreadCount() > 0 ? "  (" + contact.getUnreadCount() + ")" : "";
            rows.add(contact.getContactId().replace(ACCOUNT_PREFIX, "") + ": " + content + unread);
        }
        adapter.clear();
        adapter.addAll(rows);
        // The empty view shows when no sessions remain after filtering.
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openChat(String sessionId) {
        // The prefix is stripped and the chat opens only for an all-digit id; for example,
        // "sayhi_42" opens account 42 as an int extra. isDigitsOnly is true for an empty string,
        // so the isEmpty check is what stops a bare "sayhi_".
        String uid = sessionId.replace(ACCOUNT_PREFIX, "");
        if (!TextUtils.isDigitsOnly(uid) || uid.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, NimChatOrderActivity.class);
        intent.putExtra("account", Integer.parseInt(uid));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Unregisters the observer and disposes the pending count request so its callback no
        // longer runs; the system record callback relies on its isAdded check instead.
        super.onDestroy();
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(incomingObserver, false);
        disposables.dispose();
    }
}
