/*
 * Keeps an ordered list of fragments that grows through addFragment. getItem and getCount read
 * that list directly, so page i is the i-th fragment added.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over the fragments added to it, one page each in the order added.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    protected final Context context;
    private final List<Fragment> fragments = new ArrayList<>();

    public FragmentAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        // Tells the pager that the count changed. ViewPager throws if getCount changes without
        // this notification.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position with no fragment already attached,
        // so a position past the end throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
