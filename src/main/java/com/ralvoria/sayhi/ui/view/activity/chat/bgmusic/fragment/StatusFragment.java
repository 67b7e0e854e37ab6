package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment;

import android.support.v4.app.Fragment;

/**
 * The status page a screen built on XMvpActivity or XMvpFragment may create; the screens here
 * create none.
 */
public class StatusFragment extends Fragment {
}
