/*
 * Builds a lazily created page that lists three fixed payment labels in a ListView through
 * PayAdapter. Tapping the get button shows the ListView's checked position as a toast, while taps
 * on the list items themselves do nothing here.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.PayAdapter;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.List;

public class PayFragment  extends LazyFragment {


    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.get)
    Button get;

    List<String> payItems = new ArrayList<>();

    PayAdapter payAdapter;
    Context context;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout is inflated with no parent and then bound with ButterKnife against that view,
        // so the list and button fields are set before the adapter is attached.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.activity_pay, null, false);
        setContentView(contentView);

        ButterKnife.bind(this, contentView);
        context=getContext();

        payItems.add("微信");
        payItems.add("支付宝");
        payItems.add("余额");

        payAdapter = new PayAdapter(context, R.layout.item_pay, payItems);
        listview.setAdapter(payAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    @OnClick(R.id.get)
    void get(View view) {
        switch (view.getId()) {
            case R.id.get:
                // getCheckedItemPosition returns the zero-based checked row, or
                // ListView.INVALID_POSITION (-1) when nothing is checked or the list has no choice
                // mode. For example, with the second label checked the toast shows "1".
                ToastUtil.normal(context, listview.getCheckedItemPosition()+"").show();
                break;
        }
    }

}
