// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

/** An emoji or mini-game of the room's picker, as the server lists it. */
public class LookData implements Serializable {
    public int id;
    public String icon;
    public String title;
}
