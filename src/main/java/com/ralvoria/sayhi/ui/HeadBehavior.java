/*
 * Ties a view's fade and scale to an AppBarLayout's scroll inside a CoordinatorLayout.
 * layoutDependsOn selects the app bar as the dependency. After that, each move of the bar calls
 * onDependentViewChanged. It turns the bar's scrolled-off distance into a fraction of its height
 * and applies that fraction to two views found by id in the parent.
 */
package com.ralvoria.sayhi.ui;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.App;
import com.ralvoria.socigalgame.joying.basic.util.DensityUtil2;

/**
 * Description: 随AppBarLayout滚动渐变并缩放头像的Behavior
 */

public class HeadBehavior extends CoordinatorLayout.Behavior<View>{
    private int collapsedHeight;
    private int expandedHeight;
    private int dependencyHeight;

    private Context context;

    /**
     * Used when the behavior is set in code without a Context; the application instance serves for
     * the dp conversion.
     */
    public HeadBehavior() {
        this.context=App.getInstance();
        initDimens();
    }

    public HeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initDimens();
    }
    private void initDimens() {
        collapsedHeight = DensityUtil2.dp2px(context,30);
        expandedHeight = DensityUtil2.dp2px(context,38);
    }
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        dependencyHeight=dependency.getHeight();
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        boolean handled=false;
        // The bar's top goes negative as it scrolls up, so abs gives the distance scrolled off
        // screen.
        float translationY =Math.abs(dependency.getTop());
        int MinAppbarHieght=dependency.getHeight();
        View animContainer = parent.findViewById(R.id.activity_player_anim_container);
        View headPlaceHolder = parent.findViewById(R.id.activity_player_head_place_holder);
        int headTop=DensityUtil2.dp2px(context,16);

        if (translationY>0){
            // Example: a bar 600 px high scrolled 300 px gives 0.5, so the container is half
            // opaque, the head moves up half of 16 dp and scales to 0.85; fully scrolled it
            // reaches alpha 1 and scale 0.7.
            float ratio=1.0F * translationY/MinAppbarHieght;
            animContainer.setAlpha(1.0F*translationY/MinAppbarHieght);
            headPlaceHolder.setTranslationY(-1.0F*translationY/MinAppbarHieght*headTop);
            headPlaceHolder.setScaleX(1F - 0.3F*translationY / MinAppbarHieght);
            headPlaceHolder.setScaleY(1F - translationY*0.3F / MinAppbarHieght);

        }else if (translationY==0){
            // Back at rest the values are set outright rather than computed, leaving the container
            // fully transparent.
            animContainer.setAlpha(0);
            headPlaceHolder.setTranslationY(0);
            headPlaceHolder.setScaleX(1F);
            headPlaceHolder.setScaleY(1F);
        }else {
            handled=true;
        }
        // Both computed branches return false, telling CoordinatorLayout the child's own size and
        // position were not changed.
        return handled;
    }
}
