// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InProcessIM;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AuthServiceObserver {
    private final CopyOnWriteArrayList<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<Observer<List<OnlineClient>>> otherClientObservers = new CopyOnWriteArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        InProcessIM.observe(statusObservers, observer, register);
    }

    /** Only this client runs in the process, so no other client ever signs in with the account. */
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        InProcessIM.observe(otherClientObservers, observer, register);
    }

    public void statusChanged(StatusCode status) {
        InProcessIM.notify(statusObservers, status);
    }
}
