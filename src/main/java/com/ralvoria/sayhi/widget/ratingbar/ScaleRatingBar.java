package com.ralvoria.sayhi.widget.ratingbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

/**
 * Rating bar the user taps to rate; the newly rated star grows a little and settles back when the rating changes.
 */
public class ScaleRatingBar extends BaseRatingBar {
    private int animatedStar = -1;
    private float animatedScale = 1f;
    private ValueAnimator animator;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // this is the bar the user rates with
        setClickable(true);
    }

    @Override
    protected void onRatingChanged() {
        if (animator != null) {
            animator.cancel();
        }
        animatedStar = (int) Math.ceil(getRating()) - 1;
        if (animatedStar < 0) {
            return;
        }
        animator = ValueAnimator.ofFloat(1.3f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedScale = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected float starScale(int index) {
        // stars are drawn at 0.75 of their cell so the grown one still fits
        return index == animatedStar ? animatedScale * 0.75f : 0.75f;
    }
}
