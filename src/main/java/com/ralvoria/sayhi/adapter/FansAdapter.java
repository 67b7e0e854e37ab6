/*
 * Binds each Fnas to a row of avatar, nickname and follow button. The screen supplies an Activity
 * for Glide and a click listener through setters. The button label shows whether the row's user is
 * already followed back, and a tap hands the row position to the listener.
 */
package com.ralvoria.sayhi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.Fnas;

import java.util.List;

/**
 * Rows of Fnas: avatar, nickname and the follow button, whose tap goes to the screen's
 * OnFansItemClickListener with the row's position.
 */
public class FansAdapter extends BaseRecycleAdapter<Fnas> {

    public interface OnFansItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Only gates avatar loading. While it is unset or finishing, no Glide request is made and the
     * recycled ImageView keeps its previous picture.
     */
    private Activity activity;
    private OnFansItemClickListener listener;

    public FansAdapter(Context context, int layoutRes, List<Fnas> data) {
        super(context, layoutRes, data);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnItemClickListener(OnFansItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final int position, Fnas data) {
        ImageView head = holder.findView(R.id.follow_item_head);
        TextView name = holder.findView(R.id.follow_item_name);
        TextView button = holder.findView(R.id.follow_item_button);
        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(data.getHead()).placeholder(R.mipmap.ic_launcher).into(head);
        }
        name.setText(data.getNickname());
        // is_follow 1 shows 互相关注; any other value, 0 included, shows 回粉.
        button.setText(data.getIs_follow() == 1 ? "互相关注" : "回粉");
        // A new listener is set on every bind, so a recycled button always reports the position it
        // was last bound to.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after binding still gets taps;
                // while it is null a tap does nothing.
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
    }
}
