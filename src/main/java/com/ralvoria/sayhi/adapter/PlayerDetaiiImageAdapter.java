/*
 * Binds image URLs to ImageHolder rows. The holder looks up its ImageView once, and convert loads
 * the URL with Glide and sends a tap with the row position to the base adapter's listener. The
 * constructor takes only the layout, not a list.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.LoadingView2;

/**
 * The cover pictures of a play, a horizontal row on PlayerDetailActivity.
 */
public class PlayerDetaiiImageAdapter extends BaseAdapter<String, PlayerDetaiiImageAdapter.ImageHolder> {

    private LoadingView2 loadingView;

    public PlayerDetaiiImageAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setLoadingView(LoadingView2 loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    protected void convert(ImageHolder holder, String url, final int position) {
        // The launcher icon shows until the URL loads. Glide.with(context) ties the request to
        // that context's lifecycle.
        Glide.with(context).load(url).placeholder(R.mipmap.ic_launcher).into(holder.image);
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is read at tap time, so one set after binding still gets taps; while it
                // is null taps are ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ImageHolder(View view) {
            super(view);
            // Found once per holder, so rebinding a recycled row repeats no lookup. The layout
            // must contain player_detail_image, or image is null and convert fails.
            image = (ImageView) view.findViewById(R.id.player_detail_image);
        }
    }
}
