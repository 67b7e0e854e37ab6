// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {
    private final CopyOnWriteArrayList<Observer<List<IMMessage>>> messageObservers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer<BroadcastMessage>> broadcastObservers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();

    /** P2P messages sent to the signed-in account. */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        InProcessIM.observe(messageObservers, observer, register);
    }

    /** Broadcasts come from the IM server's side only (broadcast). */
    public void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register) {
        InProcessIM.observe(broadcastObservers, observer, register);
    }

    /** The IM server's broadcast, as its admin sends one to every client: handed to the observers. */
    public void broadcast(BroadcastMessage message) {
        InProcessIM.notify(broadcastObservers, message);
    }

    /** Only a server or another client sends these; none runs in the process. */
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        InProcessIM.observe(notificationObservers, observer, register);
    }

    void deliver(IMMessage message) {
        InProcessIM.notify(messageObservers, Collections.singletonList(message));
    }
}
