/*
 * Binds problem items to checkbox rows, with convert writing each item's text onto the row's
 * checkbox. It overrides no checked-state method, and its items carry no checked flag, so each
 * row's starting state is whatever the base adapter uses by default.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.widget.CompoundButton;

import com.lhalcyon.adapter.BasicAdapter;
import com.lhalcyon.adapter.base.BaseViewHolder;
import com.lhalcyon.adapter.helper.LayoutHelper;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.ui.view.activity.order.bean.AppealData;

import java.util.List;

/**
 * The problems to report about an order, one checkbox row each.
 */
public class SingleChoiceAdapter2 extends BasicAdapter<AppealData> {

    public SingleChoiceAdapter2(LayoutHelper.Config config, List<AppealData> data) {
        super(config, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, int position, AppealData data) {
        CompoundButton checkbox = (CompoundButton) holder.getView(R.id.checkbox);
        checkbox.setText(data.getText());
    }
}
