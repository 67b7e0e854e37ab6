// Stand-in for the SVGA animation view (not served here): a renderer that isn't rebuilt, so it is a
// plain image view; startAnimation plays once for the animation's time and tells the callback it
// finished, stopAnimation ends it early.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGACallback callback;
    private boolean animating;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            animating = false;
            if (callback != null) {
                callback.onFinished();
            }
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        removeCallbacks(finish);
        Drawable drawable = getDrawable();
        long duration = drawable instanceof SVGADrawable
                ? ((SVGADrawable) drawable).getVideoItem().getDurationMillis() : 0;
        animating = true;
        setVisibility(VISIBLE);
        postDelayed(finish, duration);
    }

    public void stopAnimation() {
        removeCallbacks(finish);
        animating = false;
    }
}
