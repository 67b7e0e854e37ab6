/*
 * Shows a list of image URLs from the Intent as full-screen swipeable pages, starting at a given
 * index, with an "n/total" label that follows the selected page. onCreate reads the extras into
 * images, attaches a PagerAdapter that builds one Glide-loaded ImageView per page, and updates the
 * label on each page change. Tapping any page calls finish, whose override repeats the fade when
 * showAnimation is set.
 */
package com.ralvoria.sayhi.ui.view.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pages of the "image" URLs, opened at "current"; a tap closes it. "showanimation"
 * asks for the fade when it opens and closes.
 */
public class ImageCheckActivity extends BaseActivity {

    /**
     * Filled once in onCreate before the adapter is attached; the adapter's count and the label
     * both read it.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Kept in a field because finish needs the same flag to choose the exit transition.
     */
    private boolean showAnimation;
    private TextView indexView;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_check);
        showAnimation = getIntent().getBooleanExtra("showanimation", false);
        if (showAnimation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // A missing extra leaves images empty, so the pager has no pages and the label is blank.
        List<String> list = (List<String>) getIntent().getSerializableExtra("image");
        if (list != null) {
            images.addAll(list);
        }
        int current = getIntent().getIntExtra("current", 0);

        indexView = (TextView) findViewById(R.id.image_check_index);
        ViewPager pager = (ViewPager) findViewById(R.id.image_check_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so this identity
                // check matches and destroyItem can cast the key back to a View.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageCheckActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImageCheckActivity.this).load(images.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An index outside 0..size-1 is ignored and the pager stays on its first page.
        if (current >= 0 && current < images.size()) {
            pager.setCurrentItem(current, false);
        }
        // Set directly because no page change is reported when the start page is already current,
        // for example when current is 0.
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Position is zero-based: position 2 of 5 images shows "3/5".
        indexView.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the default exit animation.
        if (showAnimation) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
