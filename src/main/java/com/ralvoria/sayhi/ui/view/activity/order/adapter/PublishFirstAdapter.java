/*
 * Shows one first-level publish item per row: its cover image through Glide, its title and a click
 * handler. setActivity must be called with a live Activity for covers to load; otherwise only the
 * title is set. Clicks report the holder's ll_root view and the position captured when the row was
 * bound, through the inherited listener.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlayFirstData;

import de.hdodenhof.circleimageview.CircleImageView;

public class PublishFirstAdapter extends BaseAdapter<PublishPlayFirstData.ItemData, PublishFirstAdapter.PublishFirstHolder> {

    private Activity activity;

    public PublishFirstAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(final PublishFirstHolder holder, PublishPlayFirstData.ItemData data, final int position) {
        // A null holder or item makes the bind a no-op, leaving whatever the row showed before.
        if (holder == null || data == null) {
            return;
        }

        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(data.cover).into(holder.mLogo);
        }

        holder.mText.setText(data.title);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reported view is ll_root rather than the clicked view v.
                listener.onItemClick(holder.ll_root, position);
            }
        });
    }

    static class PublishFirstHolder extends BaseViewHolder {

        @BindView(R.id.item_logo)
        CircleImageView mLogo;

        @BindView(R.id.item_text)
        TextView mText;

        @BindView(R.id.ll_root)
        LinearLayout ll_root;

        public PublishFirstHolder(View view) {
            super(view);
        }
    }
}
