/*
 * Builds one grid page of looks from its arguments. The list under "list" feeds a LookAdapter,
 * which also receives the islookfinish flag and this fragment. A tap on a position sends
 * looks.get(position) through the LookPresenter of the hosting BaseRxDialog. The page keeps no
 * state beyond its arguments, so a recreated page rebuilds the same grid.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.bean.LookData;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.BaseRxDialog;
import com.ralvoria.sayhi.ui.view.activity.chat.adapter.LookAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.presenter.LookPresenter;

import java.util.List;

/**
 * One page of LookDialog (args list, islookfinish): up to 15 looks in rows of 5, shown barred
 * while the last look is still playing (islookfinish false). A tap sends the look through the
 * dialog's presenter.
 */
public class LookFragment extends Fragment {

    private static final int COLUMNS = 5;

    public static LookFragment newInstance(Bundle bundle) {
        LookFragment fragment = new LookFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be the RecyclerView, because it is cast and returned as
        // the fragment's view.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_look, container, false);
        final List<LookData> looks = (List<LookData>) getArguments().getSerializable("list");
        // A missing islookfinish argument counts as true.
        final LookAdapter adapter = new LookAdapter(getContext(), R.layout.item_fragment_look,
                getArguments().getBoolean("islookfinish", true));
        adapter.setFragment(this);
        adapter.setData(looks);
        // The listener indexes the same looks list that was given to the adapter. It casts the
        // host activity to BaseRxDialog, so any other host throws ClassCastException on the first
        // tap.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ((BaseRxDialog<LookPresenter, ?>) getActivity()).presenter.sendLook(looks.get(position));
            }
        });
        // With 5 columns, 15 looks fill 3 full rows, while 12 looks leave the last row with 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
