/*
 * Pages through the caller's fragment list, so position i shows fragments.get(i) and the page
 * count follows the list size. As a state adapter, it may destroy off-screen fragments and keep
 * their saved state.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.newChatroom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BangDanFragmentAdapter extends FragmentStatePagerAdapter{

	private List<Fragment> fragments;
	
	public BangDanFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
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
