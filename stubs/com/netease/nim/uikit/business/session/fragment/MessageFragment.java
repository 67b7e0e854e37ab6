// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The P2P message list of one session: arguments "account" (the other side), "toNickName",
 * "customization" (background colour) and "hide_input" (true: the keyboard is not opened on
 * start). Shows the session's messages from the IM and sends typed text to it; while it is in front
 * the session counts as read.
 */
public class MessageFragment extends Fragment {
    private String account;
    private String toNickName;
    private final List<IMMessage> messages = new ArrayList<>();
    private ArrayAdapter<IMMessage> adapter;
    private EditText input;

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> incoming) {
            for (IMMessage message : incoming) {
                if (message.getSessionType() == SessionTypeEnum.P2P && account.equals(message.getSessionId())) {
                    messages.add(message);
                }
            }
            if (isResumed()) {
                NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        account = arguments.getString("account", "");
        toNickName = arguments.getString("toNickName", account);
        Context context = inflater.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        SessionCustomization customization = (SessionCustomization) arguments.getSerializable("customization");
        if (customization != null) {
            root.setBackgroundColor(customization.backgroundColor);
        }

        ListView list = new ListView(context);
        adapter = new ArrayAdapter<IMMessage>(context, android.R.layout.simple_list_item_1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                IMMessage message = getItem(position);
                // Each row is one line of text: the sender's name and getContent. The kit's list
                // draws bubbles and avatars by message type, so here images, audio and custom
                // messages show only as their content text.
                row.setText(senderName(message) + ": " + message.getContent());
                return row;
            }
        };
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here a tap anywhere on a row counts as an avatar click, and a long press as an
                // avatar long click. In the kit these fire only from the avatar view.
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(getActivity(), messages.get(position));
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(getActivity(), messages.get(position));
                }
                return listener != null;
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // The input row holds only a text field and a send button, so only text can be sent. The
        // kit's input panel also offers emoji and voice input.
        LinearLayout inputRow = new LinearLayout(context);
        input = new EditText(context);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);

        if (!arguments.getBoolean("hide_input", false) && getActivity() != null) {
            input.requestFocus();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        messages.clear();
        // The whole history loads at once, with no paging as the list scrolls up, unlike the kit.
        messages.addAll(NIMClient.getService(MsgService.class).queryMessageList(account));
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).clearUnreadCount(account, SessionTypeEnum.P2P);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }

    private String senderName(IMMessage message) {
        if (message.getDirect() == MsgDirectionEnum.In) {
            return toNickName;
        }
        Object name = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount()).get(UserInfoFieldEnum.Name);
        return name == null ? message.getFromAccount() : name.toString();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        final IMMessage message = MsgService.createTextMessage(account, text);
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                if (!account.equals(message.getFromAccount())) {
                    messages.add(message);
                    adapter.notifyDataSetChanged();
                }
                if (input != null) {
                    input.setText("");
                    ((InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(input.getWindowToken(), 0);
                }
            }

            @Override
            public void onFailed(int code) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "发送失败 " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                onFailed(-1);
            }
        });
    }
}
