package com.ralvoria.sayhi.ui.view.fragment;

import com.ralvoria.sayhi.base.BaseFragment;

/**
 * The play home tab. MainActivity hides it with the other tab fragments when the tab changes;
 * none of the bottom tabs opens it, so it holds no view of its own.
 */
public class PlayHomeFragment extends BaseFragment {
}
