/*
 * Fills each grid cell from a DiBean.RecharData: one text gives the diamond count with 音符
 * appended, the other the price after ¥. The row layout is chosen by the caller.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseListAdapter;
import com.ralvoria.sayhi.base.ConvertViewHolder;
import com.ralvoria.sayhi.bean.DiBean;

import java.util.List;

/**
 * The diamond recharge options of the grid: how many diamonds and what they cost.
 */
public class DiRechargeAdapter extends BaseListAdapter<DiBean.RecharData> {

    /**
     * The layout ID is passed straight to the base adapter, so each screen using this adapter
     * picks its own cell layout.
     */
    public DiRechargeAdapter(Context context, int layoutId, List<DiBean.RecharData> items) {
        super(context, layoutId, items);
    }

    @Override
    public void convert(ConvertViewHolder holder, int position, DiBean.RecharData item) {
        TextView diamondTv = holder.findView(R.id.di_recharge_diamond);
        TextView moneyTv = holder.findView(R.id.di_recharge_money);
        // Example: diamond 60 and money 6 show as "60音符" and "¥6". The unit text is fixed here,
        // not taken from the item.
        diamondTv.setText(item.getDiamond() + "音符");
        moneyTv.setText("¥" + item.getMoney());
    }
}
