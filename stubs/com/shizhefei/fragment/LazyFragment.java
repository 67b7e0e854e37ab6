// Stand-in for the LazyFragment of the shizhefei ViewPagerIndicator library (not served here):
// a support Fragment that builds its content in onCreateViewLazy the first time it is shown.
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * In this stub, onCreateViewLazy runs once per created view, when the view exists and the fragment
 * is user-visible, whichever comes last. onResumeLazy and onPauseLazy then follow resume state and
 * visibility together. setContentView needs the wrapper view, so it works only between
 * onCreateView and onDestroyView.
 */
public class LazyFragment extends Fragment {

    private LayoutInflater inflater;
    private FrameLayout rootView;
    private View contentView;
    private Bundle savedState;
    private boolean isInit;
    private boolean isResumed;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        isInit = false;
        if (getUserVisibleHint()) {
            init();
        }
        return rootView;
    }

    private void init() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser && !isInit) {
            init();
            if (isResumed) {
                onResumeLazy();
            }
        } else if (isInit && isResumed) {
            if (isVisibleToUser) {
                onResumeLazy();
            } else {
                onPauseLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        if (isInit && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        rootView = null;
        contentView = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        setContentView(inflater.inflate(layoutResID, rootView, false));
    }

    public void setContentView(View view) {
        contentView = view;
        rootView.removeAllViews();
        rootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The view the subclass set with setContentView, null before it did. */
    public View getContentView() {
        return contentView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
