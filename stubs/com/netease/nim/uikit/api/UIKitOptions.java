// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public boolean aitEnable;
}
