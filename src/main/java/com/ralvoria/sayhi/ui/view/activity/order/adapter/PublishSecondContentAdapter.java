/*
 * Binds second-level publish items: each row gets a cover through Glide, a title, a selected state
 * and a click handler. Selection is drawn twice: the image's selected flag is set, and the shield
 * overlay is hidden for selected items and shown for the rest. The Activity for Glide is found
 * lazily from the image view's context and then reused for every later bind.
 */
package com.ralvoria.sayhi.ui.view.activity.order.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.order.bean.PublishPlaySecondData;
import com.ralvoria.sayhi.widget.roundedimageview.RoundedImageView;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;

public class PublishSecondContentAdapter extends BaseAdapter<PublishPlaySecondData, PublishSecondContentAdapter.PublishSecondContentHolder> {

    /**
     * Set on first bind from the row's context, when that context is an Activity.
     */
    private Activity activity;

    @Override
    protected void convert(PublishSecondContentHolder holder, PublishPlaySecondData data, final int position) {
        if (holder == null || data == null) {
            return;
        }

        if (activity == null && holder.mImage.getContext() instanceof Activity) {
            activity = (Activity) holder.mImage.getContext();
        }
        if (activity != null && !activity.isFinishing()) {
            Glide.with(activity).load(data.cover).into(holder.mImage);
        }

        holder.mText.setText(data.title);
        // A new rounded background with a 4 dp radius, converted to pixels for this device, is
        // built on each bind.
        holder.mShield.setBackground(DrawableUtil.createRoundDrawable(DensityUtil2.dpToPx(context, 4.0F), 0x99000000));
        holder.mImage.setSelected(data.selected);
        holder.mShield.setVisibility(data.selected ? View.GONE : View.VISIBLE);
        holder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no listener is set.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    protected PublishSecondContentAdapter() {
        super(null, 0);
    }

    static class PublishSecondContentHolder extends BaseViewHolder {
        @BindView(R.id.item_image)
        RoundedImageView mImage;

        @BindView(R.id.item_shield)
        ImageView mShield;

        @BindView(R.id.item_container)
        FrameLayout mContainer;

        @BindView(R.id.item_text)
        TextView mText;

        public PublishSecondContentHolder(View view) {
            super(view);
        }
    }
}
