/*
 * Shows a room's chat record in a RecyclerView. On creation it loads up to HISTORY_LIMIT of the
 * latest messages from the IM chat room service, keeps those isDisplayable accepts, and then
 * appends live messages as they arrive. messageList, inherited from NimAbsChatFragment, is the
 * list handed to the adapter, and every change to it is followed by showLatest, which refreshes
 * the adapter and scrolls to the last row. loadLatestMessages and showLatest do nothing while the
 * adapter is null, so nothing loads or redraws before onCreateView has built the view.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.os.Bundle;
import android.util.Log;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChatRoomDetaileBean;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter.NimChatRecordAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * The room's second page: the chat record with avatars, gifts, mic changes and games, oldest
 * first, following new messages.
 */
public class NimChatListFragment extends NimAbsChatFragment {

    /** How many of the latest messages the record starts with. */
    private static final int HISTORY_LIMIT = 100;

    private RecyclerView recyclerView;
    private NimChatRecordAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nim_chat_list, container, false);
        // messageTypes is the inherited field; it is assigned here on every view creation, before
        // the history load at the end of this method.
        messageTypes = Arrays.asList(1011, 1022, 1023, 1094, 1095, 1096, 1097, 1098, 1099);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NimChatRecordAdapter(context, recyclerView, R.layout.item_nim_chat_record);
        adapter.setFragment(this);
        adapter.setData(messageList);
        recyclerView.setAdapter(adapter);
        // The "bean" argument is read only when roomId is still unset, and it must then hold a
        // ChatRoomDetaileBean or the cast throws.
        if (roomId == null) {
            // The page may be made after the room page has set the room up.
            roomId = ((ChatRoomDetaileBean) getArguments().getSerializable("bean")).getEasemob_chatroom_id();
        }
        loadLatestMessages();
        return view;
    }

    @Override
    protected void loadLatestMessages() {
        // Before onCreateView there is no adapter and roomId may not be set yet, so nothing is
        // requested.
        if (adapter == null) {
            return;
        }
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, System.currentTimeMillis(), HISTORY_LIMIT)
                .setCallback(new RequestCallback<List<ChatRoomMessage>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMessage> history) {
                        // The list is cleared inside the callback, so the old record stays visible
                        // until the new history arrives.
                        messageList.clear();
                        for (IMMessage message : history) {
                            if (isDisplayable(message)) {
                                messageList.add(message);
                            }
                        }
                        prepareMessages(messageList);
                        showLatest();
                    }

                    @Override
                    public void onFailed(int code) {
                        Log.w("NimChatListFragment", "Loading room history failed, code " + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Log.w("NimChatListFragment", "Loading room history failed", exception);
                    }
                });
    }

    @Override
    protected void onIncomingMessage(IMMessage message) {
        if (isDisplayable(message)) {
            messageList.add(message);
            showLatest();
        }
    }

    @Override
    protected void onChatRoomMessages(List<ChatRoomMessage> messages) {
        for (IMMessage message : messages) {
            if (isValidMessage(message)) {
                onIncomingMessage(message);
            }
        }
    }

    /**
     * Redraws the whole adapter and scrolls to the last index. With 5 messages it scrolls to
     * position 4; with none it only redraws, because position -1 would be out of range.
     */
    private void showLatest() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        if (!messageList.isEmpty()) {
            recyclerView.scrollToPosition(messageList.size() - 1);
        }
    }
}
