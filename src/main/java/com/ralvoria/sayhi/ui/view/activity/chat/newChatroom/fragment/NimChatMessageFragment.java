/*
 * Shows a chat room's messages in a RecyclerView, filling it first from history pages fetched from
 * the NIM chat room service and then appending live messages. History paging stops once 15
 * displayable messages are collected or a page comes back short. Live messages are added 100 ms
 * later through MsgHandler. The inherited messageList feeds the adapter. The scroll listener sets
 * scrolledAwayFromBottom, which decides whether a new message shows the banner or scrolls the list
 * to its end. The listener also fades the top item as it leaves the screen.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.Util;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.misc.handler.MsgHandler;
import com.ralvoria.sayhi.ui.event.ChatRoomEvent;
import com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter.NimChatMessageAdapter;
import com.ralvoria.sayhi.widget.RecyclerItemDeciration;
import com.ralvoria.sayhi.widget.WrapContentLinearLayoutManager;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NimChatMessageFragment extends NimAbsChatFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_new_message)
    TextView mNewMessage;
    WrapContentLinearLayoutManager layoutManager;
    private NimChatMessageAdapter adapter;
    private MsgHandler handler;
    /**
     * Set only when scrolling goes idle: true if the last item is not visible, false when it is.
     */
    private boolean scrolledAwayFromBottom = false;
    /**
     * Fraction of an item's height that must be scrolled past the top before it starts to fade.
     */
    float fadeOffset = 0.2f;
    /**
     * How fast alpha drops once fading starts; with 2, alpha reaches 0 after another half item
     * height.
     */
    float fadeScale = 2f;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chatroom_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        handler = new MsgHandler(this);
        messageTypes = Arrays.asList(new Integer[]{36, 1099, 1098, 1097, 1096, 1095, 1094, 1011, 1001, 1051, 1052, 1044, 1045,
                1041, 1042, 1061});
        // The room id comes from the fragment arguments, defaulting to -1 when "chatroom_id" is
        // missing; getArguments() must not be null here.
        adapter = new NimChatMessageAdapter(context, mRecyclerView, R.layout.item_chatroom_message, getArguments().getInt("chatroom_id", -1));
        adapter.setFragment(this);
        adapter.setData(messageList);
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new RecyclerItemDeciration(5));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof WrapContentLinearLayoutManager) {
                    WrapContentLinearLayoutManager llm = (WrapContentLinearLayoutManager) lm;
                    int firstVisiblePosition = llm.findFirstVisibleItemPosition();

                    // Only the child at llm.findFirstVisibleItemPosition() is faded; the child at llm.findFirstCompletelyVisibleItemPosition() is reset to full
                    // opacity so it does not keep an old fade.
                    fadeItemAlpha(llm.findViewByPosition(firstVisiblePosition));
                    View firstVisibleChild = llm.findViewByPosition(llm.findFirstCompletelyVisibleItemPosition());

                    if(firstVisibleChild!=null){
                        firstVisibleChild.setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        Log.e("TAGPOSITON", lastVisibleItemPosition + "");
                        // The list counts as at the bottom when the last visible index reaches the
                        // last item, e.g. index 19 of 20 items; this hides the banner.
                        if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                            mNewMessage.setVisibility(View.GONE);
                            scrolledAwayFromBottom = false;
                        } else {
                            scrolledAwayFromBottom = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }


    // Fades the item out the further it has scrolled past the top edge
    private void fadeItemAlpha(View v) {
        if (v != null) {
            // A partly hidden top item has a negative Y, so the absolute value is how far it has
            // scrolled past the top edge.
            int p = Math.abs((int) v.getY());
            // Both distances are converted to dip before dividing, e.g. 30 dp scrolled on a 50 dp
            // item gives a = 0.6.
            float a = 1f * org.xutils.common.util.DensityUtil.px2dip(p) / org.xutils.common.util.DensityUtil.px2dip(v.getHeight());
            float rate = Float.compare(a - fadeOffset, 0f) >= 0 ? a - fadeOffset : 0;
            // With a = 0.6: 0.6 - 0.2 = 0.4, times 2 = 0.8, alpha 0.2. Any a at or below 0.2 keeps
            // alpha 1, and any a at or above 0.7 caps the product at 1, giving alpha 0.
            rate = 1 - (Float.compare(1f, fadeScale * rate) < 0 ? 1 : fadeScale * rate);
            v.setAlpha(rate);

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed inserts so they do not run against the adapter and views after the
        // view is gone.
        handler.clearMessages();
    }


    @Override
    protected void onIncomingMessage(final IMMessage message) {
        // The displayability check runs inside the delayed task. Passing false then hides the
        // banner and scrolls to the newest item.
        handler.postDelayed(() -> {
            if (isDisplayable(message)) {
                messageList.add(message);
                adapter.notifyItemInserted(messageList.size() - 1);
                setNewMessageVisible(false);
            }
        }, 100);
    }


    /**
     * Passing true only shows the banner. Passing false hides it and smooth-scrolls to the last
     * item when the list is not empty. The null check covers calls after unbind has cleared the
     * view field.
     */
    public synchronized void setNewMessageVisible(boolean newMessageVisible) {
        if (mNewMessage != null) {
            mNewMessage.setVisibility(newMessageVisible ? View.VISIBLE : View.GONE);
            if (!newMessageVisible) {
                if (adapter.getItemCount() != 0) {
                    mRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    @OnClick(R.id.fragment_new_message)
    public void onClick() {
        setNewMessageVisible(false);
    }

    @Override
    protected void loadLatestMessages() {
        // The first page is anchored at the current time and marked first, so the list is cleared
        // before it is filled.
        pullHistoryMessages(true, System.currentTimeMillis());
    }

    private void pullHistoryMessages(boolean first, long loadTime) {
        // Each request asks for up to 90 messages before loadTime. A full 90-message page signals
        // that older pages may exist.
        NIMClient.getService(ChatRoomService.class).pullMessageHistory(roomId, loadTime, 90).setCallback(new RequestCallback<List<ChatRoomMessage>>() {
            @Override
            public void onSuccess(List<ChatRoomMessage> param) {
                handleHistory(param);
            }

            public void handleHistory(List<ChatRoomMessage> param) {
                // A null or empty first page returns without touching the list or adapter; a later
                // one shows what earlier pages collected.
                if (param == null || param.isEmpty() ) {
                    if (!first) {
                        prepareMessages(messageList);
                        adapter.setData(messageList);
                        adapter.notifyDataSetChanged();
                        setNewMessageVisible(false);
                    }
                    return;
                }
                if (first) {
                    messageList.clear();
                    // The list is cleared only once messages are present, so a failed or empty
                    // first page leaves old content in place.
                    adapter.notifyDataSetChanged();
                }
                for (IMMessage message : param) {
                    if (isDisplayable(message)) {
                        messageList.add(message);
                    }
                    // The cap is checked after each add, so the list never grows past 15 in this
                    // loop.
                    if (messageList.size() >= 15) {
                        break;
                    }
                }
                // Page further back while a full batch yielded too few displayable messages
                if (messageList.size() < 15 && param.size() == 90) {
                    // The time of the last message in the batch anchors the next page. For
                    // example, a full page with 6 displayable messages leads to a second call with
                    // first false. If that page adds 9 more, the list reaches 15 and is shown.
                    ChatRoomMessage oldMessage = param.get(param.size() - 1);
                    pullHistoryMessages(false, oldMessage.getTime());
                } else {
                    prepareMessages(messageList);
                    adapter.setData(messageList);
                    adapter.notifyDataSetChanged();
                    setNewMessageVisible(false);
                }
            }


            @Override
            public void onFailed(int code) {
                // Failures are only logged; the list, adapter and any messages collected by
                // earlier pages are left as they are.
                Log.e("TAG", "onFailed");
            }

            @Override
            public void onException(Throwable exception) {
                Log.e("TAG", "onException");
            }
        });
    }

    @Override
    protected void onChatRoomMessages(List<ChatRoomMessage> messages) {
        if (messages != null) {
            for (final IMMessage message : messages) {
                if (isValidMessage(message)) {
                    // The extra type is read before the displayability check because the event
                    // below depends only on it.
                    int type = Util.getMessageExtraType(message);
                    if (isDisplayable(message)) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messageList.add(message);
                                adapter.notifyItemInserted(messageList.size() - 1);
                                // If the reader has scrolled up, the banner appears and the
                                // position is kept. Otherwise the list follows to the new message.
                                setNewMessageVisible(scrolledAwayFromBottom);
                            }
                        }, 100);
                    }
                    if (type != -1) {
                        // The event is posted right away, not after the 100 ms delay, and even for
                        // messages that are not displayed.
                        EventBus.getDefault().post(new ChatRoomEvent(message));
                    }
                }
            }
        }

    }
}
