/*
 * Binds cancel-reason items to checkbox rows. convert puts each item's text on the row's checkbox,
 * and isItemChecked reports the item's own checked flag, so the base adapter can decide which rows
 * start checked.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.widget.CompoundButton;

import com.lhalcyon.adapter.BasicAdapter;
import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.order.bean.CancleReasonData;

import java.util.List;

/**
 * The reasons to cancel an order, one checkbox row each; a reason the screen marks checked starts checked.
 */
public class SingleChoiceAdapter extends BasicAdapter<CancleReasonData> {

    public SingleChoiceAdapter(LayoutHelper.Config config, List<CancleReasonData> data) {
        super(config, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, CancleReasonData data) {
        // The row layout named in the config must hold a CompoundButton with the id checkbox; the
        // reason text goes on that button, not on a separate label.
        CompoundButton checkbox = (CompoundButton) holder.getView(R.id.checkbox);
        checkbox.setText(data.getText());
    }

    @Override
    public boolean isItemChecked(CancleReasonData data, int position) {
        return data.isChecked();
    }
}
