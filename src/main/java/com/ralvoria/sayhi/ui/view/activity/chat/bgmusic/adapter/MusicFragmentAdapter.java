/*
 * Pages through a list of fragments: a position maps straight to the list index and the page count
 * is the list size. The list is stored by reference, not copied, so later changes to it affect
 * getItem and getCount.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class MusicFragmentAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public MusicFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
