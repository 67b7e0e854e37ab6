// Stand-in for the NIM IM SDK (not served, its server cannot be had): an in-process IM written from the app's calls.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T event);
}
