/*
 * Fragment pager adapter that serves fragments in the order they were added through addFragment;
 * the page count is the list size. Subclasses must fill titles with at least one entry per
 * fragment, or getPageTitle fails.
 */
package com.ralvoria.sayhi.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    protected List<Fragment> fragments = new ArrayList<>();
    protected CharSequence[] titles;
    protected Context context;

    public BaseFragmentPagerAdapter(Context context,FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    /**
     * Does not notify the pager, so fragments should be added before the adapter is attached.
     */
    public void addFragment(Fragment fragment) {
        this.fragments.add(fragment);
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
