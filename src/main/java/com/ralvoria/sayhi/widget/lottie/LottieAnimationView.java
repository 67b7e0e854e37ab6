package com.ralvoria.sayhi.widget.lottie;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's animation view, in the package its screens name; the playing is done by the Lottie
 * library's view.
 */
public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
