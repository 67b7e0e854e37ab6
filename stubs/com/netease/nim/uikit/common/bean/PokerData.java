// Stand-in for the NIM UI kit (a module that is not published), written from the app's calls.
package com.netease.nim.uikit.common.bean;

import java.util.ArrayList;
import java.util.List;

/** Drawn cards: suit and face of each, by index. */
public class PokerData {
    public List<String> type = new ArrayList<>();
    public List<String> number = new ArrayList<>();
}
