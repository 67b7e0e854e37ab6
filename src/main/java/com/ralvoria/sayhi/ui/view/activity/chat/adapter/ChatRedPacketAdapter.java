/*
 * Fills each red-packet row from a RewardListData (logo image, formatted price, title and selected
 * state) and forwards row clicks to the inherited listener with the row's position. The fragment
 * given to setFragment ties image loading to that fragment, and until one is set no logo is
 * loaded.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RewardListData;

import java.text.NumberFormat;

public class ChatRedPacketAdapter extends BaseAdapter<RewardListData, ChatRedPacketAdapter.ChatRedPacketHolder> {

    private Fragment fragment;

    public ChatRedPacketAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(ChatRedPacketHolder holder, final RewardListData data, final int position) {
        if (holder == null || data == null) return;
        // Skipped when the fragment is missing or detached, so the image view keeps whatever it
        // showed before.
        if (fragment != null && !fragment.isDetached())
            Glide.with(fragment)
                    .load(data.logo)
                    .into(holder.mImg);
        // Uses the default locale's number format, so a gift_value of 1000 shows as 1,000 in an
        // English locale.
        holder.mPrice.setText(NumberFormat.getInstance().format(data.gift_value));
        holder.mTitle.setText(data.title);
        holder.mContainer.setSelected(data.selected);
        // position is captured at bind time, so the click reports the position this row had when
        // it was last bound.
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onItemClick(v, position);
            }
        });
    }

    static class ChatRedPacketHolder extends BaseViewHolder {

        @BindView(R.id.item_price)
        TextView mPrice;

        @BindView(R.id.item_img)
        ImageView mImg;

        @BindView(R.id.item_title)
        TextView mTitle;

        @BindView(R.id.item_container)
        View mContainer;

        public ChatRedPacketHolder(View itemView) {
            super(itemView);
        }
    }
}
