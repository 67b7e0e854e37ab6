/*
 * Binds chat room list entries to recycler rows. convert fills the online count, title, host
 * nickname and lock icon, and loads an animated ear icon. It then posts a cover load sized to the
 * measured image view and rebuilds the tag chips through addTypeTags. The constructor's context
 * loads the GIF and creates tag views, but the cover load goes through the fragment, so
 * setFragment must be called before rows bind or no cover is ever requested.
 */
package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.ChatRoomListData;

import java.util.List;

public class IndexTagListAdapter extends BaseRecycleAdapter<ChatRoomListData> {
    /**
     * Context kept by this class for Glide and for creating tag views, separate from anything the
     * base adapter stores.
     */
    private Context context2;
    private Fragment fragment;

    public void setFragment(Fragment f) {
        this.fragment = f;
    }

    public IndexTagListAdapter(Context context, int layoutId, List<ChatRoomListData> data) {
        super(context, layoutId, data);
        this.context2 = context;
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its adapter position.
        return position;
    }

    @Override
    public void convert(ViewHolder holder, int position, final ChatRoomListData item) {
        TextView onlineTv = holder.findView(R.id.onlineTv);
        final ImageView coverImg = holder.findView(R.id.coverImg);
        TextView titleTv = holder.findView(R.id.titleTv);
        LinearLayout tagLayout = holder.findView(R.id.tagLayout);
        TextView nickNameTv = holder.findView(R.id.nickNameTv);
        ImageView lockImg = holder.findView(R.id.locklImg);
        ImageView ivEar = holder.findView(R.id.iv_ear);
        Glide.with(context2).load(R.drawable.icon_cover_ear).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivEar);
        // Appending an empty string turns the count into text, so setText never reads it as a
        // resource id.
        onlineTv.setText(item.getPeople() + "");
        // The type goes in brackets before the title, e.g. type "Music" and title "Chill" give
        // "[Music]Chill".
        titleTv.setText("[" + item.getType() + "]" + item.getTitle());
        // An empty nickname shows a fixed placeholder label; any other value is shown after a
        // bracketed prefix.
        if (!"".equalsIgnoreCase(item.getAnchor_nickname())) {
            String nickname = "";
            if (!"".equalsIgnoreCase(item.getAnchor_nickname())) {
                nickname = "[接待]" + item.getAnchor_nickname();
            }
            nickNameTv.setText(nickname);
        } else {
            nickNameTv.setText("虚位以待");
        }
        // Only is_password equal to 1 shows the lock; GONE for any other value also frees its
        // space in the row.
        lockImg.setVisibility(item.getIs_password() == 1 ? View.VISIBLE : View.GONE);
        // The cover load is skipped when no fragment is set or it is detached. post defers the
        // work until the view has been measured, so its width and height feed both the resize
        // query and Glide's override. For a cover "a.jpg" in a 300 by 200 view the URL becomes
        // "a.jpg?imageView2/0/w/300/h/200".
        if (fragment != null && !fragment.isDetached()) {
            coverImg.post(new Runnable() {
                @Override
                public void run() {
                    Integer y = coverImg.getMeasuredHeight();
                    Integer x = coverImg.getMeasuredWidth();
                    String url = item.getCover() + "?imageView2/0/w/" + x + "/h/" + y;
                    Glide.with(fragment).load(url).diskCacheStrategy(DiskCacheStrategy.RESULT).skipMemoryCache(false).override(x, y).fitCenter().dontAnimate().placeholder(R.mipmap.ic_launcher).into(coverImg);
                }
            });
        }
        addTypeTags(item.getType_tag(), tagLayout);
    }

    private void addTypeTags(List<ChatRoomListData.TypeTagBean> list, LinearLayout tagLayout) {
        // Recycled rows still hold the previous item's chips, so they are cleared before adding.
        // The list must not be null or the loop throws.
        tagLayout.removeAllViews();
        for (ChatRoomListData.TypeTagBean data : list) {
            TextView tv = new TextView(context2);
            tv.setPadding(20, 5, 20, 5);
            tv.setText(data.getTitle());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            // Colors arrive without the leading '#', e.g. "ff5859" becomes "#ff5859"; parseColor
            // throws on a value it cannot read.
            tv.setTextColor(Color.parseColor("#" + data.getTitle_color()));
            //sets the shape to round rectangle with corner radius of 8 units
            float[] outerRadii = new float[]{8, 8, 8, 8, 8, 8, 8, 8};
            RoundRectShape roundRectShape = new RoundRectShape(outerRadii, null, null);

            ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);

            // sets the inside color of TextView
            shapeDrawable.getPaint().setColor(Color.parseColor("#" + data.getBg_color()));

            //sets the TextView background
            tv.setBackground(shapeDrawable);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margin and padding here are raw pixels, not dp, so the spacing looks smaller on
            // denser screens.
            lp.rightMargin = 8;
            tagLayout.addView(tv, lp);
        }
    }

}
