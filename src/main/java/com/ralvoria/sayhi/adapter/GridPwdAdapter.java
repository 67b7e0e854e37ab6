package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;

import java.util.List;

/**
 * Keys of the pay-password keypad: each row shows its key's text; taps go to the item click
 * listener with the key's position.
 */
public class GridPwdAdapter extends BaseRecycleAdapter<String> {

    public GridPwdAdapter(Context context, int layoutRes, List<String> keys) {
        super(context, layoutRes, keys);
        // a keypad is typed fast: every tap counts
        setClickThrottle(false);
    }

    @Override
    public void convert(ViewHolder holder, int position, String key) {
        TextView keyTv = holder.findView(R.id.grid_pwd_key_tv);
        keyTv.setText(key);
    }
}
