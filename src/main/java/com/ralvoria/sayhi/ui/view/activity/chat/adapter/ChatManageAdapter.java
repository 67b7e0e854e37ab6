/*
 * Adds nothing to FragmentAdapter: its only constructor hands the context and fragment manager
 * straight to the parent.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ralvoria.sayhi.adapter.FragmentAdapter;

public class ChatManageAdapter extends FragmentAdapter {

    public ChatManageAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

}
