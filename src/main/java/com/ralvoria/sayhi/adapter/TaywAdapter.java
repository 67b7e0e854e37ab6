/*
 * Binds each TAYws to two texts: the service title, and a price line built from price, 元/ and the
 * unit.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.TAYws;

import java.util.List;

/**
 * A user's plays on their page: the service and its price; a tap opens the play.
 */
public class TaywAdapter extends BaseRecycleAdapter<TAYws> {

    private Fragment fragment;

    public TaywAdapter(Context context, int layoutRes, List<TAYws> data) {
        super(context, layoutRes, data);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, int position, TAYws item) {
        TextView title = holder.findView(R.id.tayw_item_title);
        TextView price = holder.findView(R.id.tayw_item_price);
        title.setText(item.getService_title());
        // Example: price 30 with units "局" reads "30元/局". Both parts are concatenated as given,
        // with no formatting of the number.
        price.setText(item.getPrice() + "元/" + item.getUnits());
    }
}
