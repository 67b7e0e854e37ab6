/*
 * Renders each chat room in the list from RoomData: cover image, a two-line online count,
 * nickname, type tag, title and a lock icon for password rooms. Row clicks pass through
 * ThrottledClickListener, so repeated taps within one second reach the inherited listener only
 * once. Covers load only after setFragment supplies an attached fragment.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseAdapter;
import com.ralvoria.sayhi.base.BaseViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.RoomData;

public class ChatRoomListAdapter extends BaseAdapter<RoomData, ChatRoomListAdapter.ChatRoomListHolder> {

    private Fragment fragment;

    public ChatRoomListAdapter(Context context, int itemLayout) {
        super(context, itemLayout);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void convert(ChatRoomListHolder holder, final RoomData data, final int position) {
        if (holder == null || data == null) return;
        if (fragment != null && !fragment.isDetached())
            Glide.with(fragment)
                    .load(data.cover)
                    .placeholder(R.mipmap.ic_launcher)
                    .into(holder.mImage);
        // The count comes first, so the spans below cover just its digits: with people 128 they
        // span characters 0 to 3, making 128 gold, bold and 15dp while the second line keeps the
        // default style.
        SpannableString spannableString = new SpannableString(data.people + "\n在线");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#e8b437")), 0, (data.people + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, (data.people + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15 , true), 0, (data.people + "").length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.mOnline.setText(spannableString);
        holder.mNickName.setText(data.nickname);
        holder.mTag.setText(data.type);
        holder.mTitle.setText(data.title);
        // Only an is_password of 1 shows the lock; any other value hides it.
        holder.mLock.setVisibility(data.is_password == 1 ? View.VISIBLE : View.GONE);
        // A new listener is created on each bind, so the one-second window starts over when a row
        // is rebound.
        holder.mRoot.setOnClickListener(new ThrottledClickListener(){

            @Override
            public void onThrottledClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    static class ChatRoomListHolder extends BaseViewHolder {

        @BindView(R.id.item_image)
        ImageView mImage;

        @BindView(R.id.item_online)
        TextView mOnline;

        @BindView(R.id.item_title)
        TextView mTitle;

        @BindView(R.id.item_tag)
        TextView mTag;

        @BindView(R.id.item_nickname)
        TextView mNickName;

        @BindView(R.id.item_lock)
        ImageView mLock;


        public ChatRoomListHolder(View itemView) {
            super(itemView);
        }
    }



    public abstract class ThrottledClickListener implements View.OnClickListener {
        private final int intervalMillis;
        /**
         * Starts at 0, so the first click always passes.
         */
        private long lastClickTime;


        public ThrottledClickListener() {
            this.intervalMillis = 1000;
        }

        @Override
        public void onClick(View v) {
            long currentTimeMillis = System.currentTimeMillis();
            // A click passes only if at least intervalMillis has elapsed since the last click that
            // passed, and dropped clicks do not move the window; taps at 5000, 5600 and 6100 ms
            // let through the first and the last.
            if (currentTimeMillis - lastClickTime >= intervalMillis) {
                lastClickTime = currentTimeMillis;
                onThrottledClick(v);
            }
        }

        /**
         * Once it's called, it means the interval has elapsed since last click,
         * and you needs to do the actual work here.
         *
         * @param v Click view
         */
        public abstract void onThrottledClick(View v);
    }
}
