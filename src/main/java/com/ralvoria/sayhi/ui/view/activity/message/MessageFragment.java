package com.ralvoria.sayhi.ui.view.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.api2.ResultObserver;
import com.ralvoria.sayhi.base.BaseFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.NimChatOrderActivity;
import com.ralvoria.sayhi.ui.view.activity.message.bean.MessageUnreadData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages tab: the unread count of the system messages (message/count) and the private IM
 * sessions, newest first, each opening the chat with that user.
 */
public class MessageFragment extends BaseFragment {

    /** IM accounts are the user id with this prefix. */
    private static final String ACCOUNT_PREFIX = "sayhi_";

    private final Map<String, IMMessage> sessions = new LinkedHashMap<>();
    private final List<String> accounts = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ArrayAdapter<String> adapter;
    private TextView systemUnread;
    private TextView empty;

    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage message : messages) {
            if (message != null && message.getSessionType() == SessionTypeEnum.P2P
                    && !"admin".equals(message.getSessionId())) {
                sessions.remove(message.getSessionId());
                sessions.put(message.getSessionId(), message);
            }
        }
        showSessions();
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(incomingObserver, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        systemUnread = view.findViewById(R.id.message_system_unread);
        empty = view.findViewById(R.id.message_empty);
        ListView list = view.findViewById(R.id.message_sessions);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> openChat(accounts.get(position)));
        showSessions();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUnreadCount();
        }
    }

    private void loadUnreadCount() {
        disposables.add(ApiClient.getInstance().getMessageUnreadCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ResultObserver<ApiResponse<MessageUnreadData>>() {
                    @Override
                    public void onSuccess(ApiResponse<MessageUnreadData> data) {
                        if (systemUnread == null || data.getT() == null) {
                            return;
                        }
                        int count = data.getT().count;
                        systemUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                        systemUnread.setText(count < 100 ? String.valueOf(count) : "99+");
                    }

                    @Override
                    public void onErrors(String message) {
                    }
                }));
    }

    private void showSessions() {
        if (adapter == null) {
            return;
        }
        accounts.clear();
        List<String> rows = new ArrayList<>();
        for (IMMessage message : sessions.values()) {
            accounts.add(0, message.getSessionId());
            String content = TextUtils.isEmpty(message.getContent()) ? "[消息]" : message.getContent();
            rows.add(0, message.getSessionId().replace(ACCOUNT_PREFIX, "") + ": " + content);
        }
        adapter.clear();
        adapter.addAll(rows);
        empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openChat(String sessionId) {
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
        super.onDestroy();
        NIMSDK.getMsgServiceObserve().observeReceiveMessage(incomingObserver, false);
        disposables.dispose();
    }
}
