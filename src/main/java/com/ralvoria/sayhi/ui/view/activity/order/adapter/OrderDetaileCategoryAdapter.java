/*
 * A String adapter with an empty convert, so rows show no data; the protected constructor hands
 * null, 0, null to its base.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;

public class OrderDetaileCategoryAdapter extends BaseRecycleAdapter<String> {

    @Override
    public void convert(ViewHolder holder, int position, String item) {
    }

    protected OrderDetaileCategoryAdapter() {
        super(null, 0, null);
    }
}
