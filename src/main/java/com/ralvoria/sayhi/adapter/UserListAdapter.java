/*
 * Binds each SearchUserBean to an avatar, a nickname and "ID:" followed by the uid. Avatars load
 * through the fragment given to setFragment, so Glide ties each request to that fragment's
 * lifecycle.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.SearchUserBean;

import java.util.List;

/**
 * Users found by a search: avatar (loaded while the fragment is attached), nickname and ID.
 */
public class UserListAdapter extends BaseRecycleAdapter<SearchUserBean> {

    /**
     * Stays null until setFragment is called, and while it is null no avatar is loaded.
     */
    private Fragment fragment;

    public UserListAdapter(Context context, int layoutRes, List<SearchUserBean> data) {
        super(context, layoutRes, data);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, int position, SearchUserBean item) {
        ImageView head = holder.findView(R.id.search_user_head);
        TextView name = holder.findView(R.id.search_user_name);
        TextView id = holder.findView(R.id.search_user_id);
        // Skipped when no fragment is set or it is not added, since Glide.with throws on a
        // detached fragment. The recycled ImageView then keeps its previous picture.
        if (fragment != null && fragment.isAdded()) {
            Glide.with(fragment).load(item.getHead()).placeholder(R.mipmap.ic_launcher).into(head);
        }
        name.setText(item.getNickname());
        // Example: uid 10086 shows "ID:10086".
        id.setText("ID:" + item.getUid());
    }
}
