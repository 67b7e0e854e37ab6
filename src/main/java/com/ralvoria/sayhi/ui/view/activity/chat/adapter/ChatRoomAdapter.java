/*
 * Binds each mic seat in a chat room to a grid item with an avatar, a nickname or seat label, a
 * mute badge, a wave indicator and an emoji overlay sized from the avatar. A seat's WaveView tag
 * holds the position it was last bound to, which tells convert when a recycled item has moved to
 * another seat. Position 7 is drawn differently from the other seats. Glide loads images only once
 * setFragment has supplied an attached fragment.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.ChartMemBerSeatBean;
import com.ralvoria.sayhi.widget.WaveView;
import com.ralvoria.socigalgame.joying.basic.util.DrawableUtil;
import com.ralvoria.socigalgame.joying.basic.widget.roundedimageview.RoundedCornersTransform;

import java.util.List;

//房间的麦上adapter
public class ChatRoomAdapter extends BaseRecycleAdapter<ChartMemBerSeatBean> {

    private Animation rotateAnimation;
    private android.support.v4.app.Fragment fragment;
    /**
     * Used by stopWaveAt to find the holder currently showing a given position.
     */
    private RecyclerView recyclerView;
    private Context context3;



    public ChatRoomAdapter(Context mContext, RecyclerView recyclerView, int layoutId, List<ChartMemBerSeatBean> mDatas) {
        super(mContext, layoutId, mDatas);
        context3 = mContext;
        this.recyclerView = recyclerView;
        // Turns 0 to 360 degrees about the view's own centre, and the lines below make it restart
        // endlessly at a constant rate, 3.5 seconds per turn.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
        rotateAnimation.setDuration(3500);
        rotateAnimation.setInterpolator(new LinearInterpolator());

    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void convert(final ViewHolder holder, final int position, final ChartMemBerSeatBean data) {
        final WaveView waveView = (WaveView) holder.findView(R.id.wave_view);
        TextView nickNameTv = (TextView) holder.findView(R.id.nickNameTv);
        ImageView lightImage = (ImageView) holder.findView(R.id.light);
        final ImageView actualImage = (ImageView) holder.findView(R.id.actual_image);
        final ImageView circleImage = (ImageView) holder.findView(R.id.image_circle);
        ImageView bossGoldImage = (ImageView) holder.findView(R.id.boss_gold);
        final ImageView emojiImage = (ImageView) holder.findView(R.id.image_emoji);
        ImageView no1Image = (ImageView) holder.findView(R.id.num1);
        ImageView no2Image = (ImageView) holder.findView(R.id.num2);
        ImageView no3Image = (ImageView) holder.findView(R.id.num3);

        final View rootView = holder.findView(R.id.root);
        View gag_image = holder.findView(R.id.image_gagg);


        // The tag is read before it is updated below, so the emoji is cleared only when this item
        // is new or was last bound to another position.
        if (waveView.getTag() == null || Integer.parseInt("" + waveView.getTag()) != position) {
            emojiImage.clearAnimation();
            emojiImage.setImageDrawable(null);
        }

        // Seats with no nickname get a one-based label, so position 0 shows 1号麦.
        nickNameTv.setText(data.getNickname() == null ? (position + 1) + "号麦" : data.getNickname());
        gag_image.setVisibility(data.getIs_gag() == 1 ? View.VISIBLE : View.GONE);
        // Resetting the wave and storing the position marks the item as bound to this seat for the
        // next convert call.
        if (waveView.getTag() == null || Integer.parseInt("" + waveView.getTag()) != position) {
            waveView.reset();
            waveView.setTag(position);
        }
        // On the eighth seat, a non-zero uid loads that user's head, and otherwise a static
        // drawable is chosen by is_lock.
        if(position == 7){

            waveView.setColor(DrawableUtil.getColor(context3, R.color.sayhi_text));
            if(data.getUid() != 0){
                if (fragment != null && !fragment.isDetached())
                    Glide.with(fragment)
                            .load(data.getHead())
                            .placeholder(R.drawable.icon_noperson)
                            .error(R.drawable.icon_noperson)
                            .transform(new BitmapTransformation[]{new RoundedCornersTransform(context3)})
                            .into(actualImage);
                bossGoldImage.setVisibility(View.INVISIBLE);
                circleImage.setImageDrawable(DrawableUtil.tintDrawable(context3.getResources().getDrawable(R.drawable.shape_chatroom_head_gray), DrawableUtil.getColor(context3, R.color.sayhi_text), (float) 1));
                lightImage.setImageResource(R.drawable.icon_chatroom_light_yellow);
            }else{
                if (fragment != null && !fragment.isDetached())
                    Glide.with(fragment)
                            .load(Integer.valueOf(data.getIs_lock() == 0?R.drawable.boos:R.drawable.locking))
                            .into(actualImage);
                bossGoldImage.setVisibility(View.INVISIBLE);
                // Empty eighth seat: the ring is tinted #583358 with 0.6 as the last argument,
                // where an occupied one uses sayhi_text and 1.
                circleImage.setImageDrawable(DrawableUtil.tintDrawable(context3.getResources().getDrawable(R.drawable.shape_chatroom_head_gray), Color.parseColor("#583358"), 0.6f));
                lightImage.setImageResource(R.drawable.icon_chatroom_light_red);
            }
            lightImage.setVisibility(View.INVISIBLE);

        }else{
            waveView.setColor(DrawableUtil.getColor(context3, R.color.sayhi_text));
            // Other seats always load the head URL. While it loads, the placeholder is vacancy for
            // an unlocked seat and locking for a locked one, and a failed load falls back to
            // vacancy.
            if (fragment != null && !fragment.isDetached())
                Glide.with(fragment)
                        .load(data.getHead())
                        .placeholder(data.getIs_lock() == 0?R.drawable.vacancy:R.drawable.locking)
                    .error(R.drawable.vacancy)
                        .transform(new BitmapTransformation[]{new RoundedCornersTransform(context3)})
                        .into(actualImage);
            bossGoldImage.setVisibility(View.INVISIBLE);
            lightImage.setVisibility(View.INVISIBLE);
            circleImage.setImageResource(R.drawable.shape_chatroom_head_gray);

        }


        // The emoji size depends on the avatar's measured size, which is only known after layout,
        // so it is set just before the next draw.
        actualImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the listener run once per bind, even though each
                // convert adds a new one.
                actualImage.getViewTreeObserver().removeOnPreDrawListener(this);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) emojiImage.getLayoutParams();
                // The emoji is 1.5 times the avatar, so an 80 by 80 avatar gives a 120 by 120
                // emoji; the cast needs emojiImage's parent to be a RelativeLayout.
                lp.width = (int) (actualImage.getMeasuredWidth() * 1.5f);
                lp.height = (int) (actualImage.getMeasuredHeight() * 1.5f);
                emojiImage.setLayoutParams(lp);
                return true;
            }
        });
    }

    public void stopWaveAt(int position) {
        // Returns null for a position that is not currently laid out, and then nothing is stopped.
        RecyclerView.ViewHolder tHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (tHolder != null && tHolder instanceof ViewHolder) {
            WaveView waveView = (WaveView) ((ViewHolder) tHolder).findView(R.id.wave_view);
            if (waveView != null)
                waveView.stop();
        }
    }




}
