/*
 * Fills each menu row from a UserCenterItemBean: the icon resource, the title and a fixed ">"
 * marker. No click handling is attached here.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.UserCenterItemBean;

import java.util.List;

/**
 * The Mine page's menu rows: icon and label; a tap goes to the page's row listener.
 */
public class UserCenterAdapter extends BaseRecycleAdapter<UserCenterItemBean> {

    public UserCenterAdapter(Context context, int layoutRes, List<UserCenterItemBean> data) {
        super(context, layoutRes, data);
    }

    @Override
    public void convert(ViewHolder holder, int position, UserCenterItemBean item) {
        ImageView icon = holder.findView(R.id.usercenter_item_icon);
        TextView title = holder.findView(R.id.usercenter_item_title);
        TextView more = holder.findView(R.id.usercenter_item_more);
        // getIconRes is used as a resource ID, so the bean must hold an R.drawable or R.mipmap
        // value, not a path or URL.
        icon.setImageResource(item.getIconRes());
        title.setText(item.getTitle());
        // The marker is the same for every row and is set again on each bind.
        more.setText(">");
    }
}
