/*
 * Binds PlayCommentData fields straight into a CommentHolder, whose five views are found once when
 * the holder is built. convert fills the avatar, nickname, star score, text and formatted publish
 * time, then sends a tap on the whole row with its position to the base adapter's listener.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.rx.LoadingView2;
import com.ralvoria.sayhi.bean.PlayCommentData;
import com.ralvoria.sayhi.ui.view.activity.order.bean.DataUtils;

/**
 * The comments on a play: who, stars, text and when (publish_time in epoch seconds).
 */
public class PlayerDetailCommentAdapter extends BaseAdapter<PlayCommentData, PlayerDetailCommentAdapter.CommentHolder> {

    private LoadingView2 loadingView;

    public PlayerDetailCommentAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setLoadingView(LoadingView2 loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    protected void convert(CommentHolder holder, PlayCommentData comment, final int position) {
        // Reads the comment's public fields directly. The avatar loads with Glide, with the
        // launcher icon as placeholder.
        Glide.with(context).load(comment.head).placeholder(R.mipmap.ic_launcher).into(holder.head);
        holder.name.setText(comment.nickname);
        // Example: star 4 shows "4分".
        holder.star.setText(comment.star + "分");
        holder.content.setText(comment.content);
        // String.valueOf turns publish_time into text, the form DataUtils.stampToDate takes,
        // whatever the field's numeric type.
        holder.time.setText(DataUtils.stampToDate(String.valueOf(comment.publish_time)));
        // A new listener is set on every bind, so a recycled row reports the position it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set later still gets taps; while it is
                // null they are ignored.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView head;
        final TextView name;
        final TextView star;
        final TextView content;
        final TextView time;

        /**
         * Each lookup is cast by hand. A layout missing one of the five ids leaves that field
         * null, and convert then fails on it.
         */
        CommentHolder(View view) {
            super(view);
            head = (ImageView) view.findViewById(R.id.player_comment_head);
            name = (TextView) view.findViewById(R.id.player_comment_name);
            star = (TextView) view.findViewById(R.id.player_comment_star);
            content = (TextView) view.findViewById(R.id.player_comment_content);
            time = (TextView) view.findViewById(R.id.player_comment_time);
        }
    }
}
