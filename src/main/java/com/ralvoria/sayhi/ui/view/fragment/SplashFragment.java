/*
 * Builds one guide page from its arguments. newInstance packs the width, image, title and
 * description into a Bundle, and onCreateView reads them back, sizes the image, loads it with
 * Glide and fills the two texts. Because the values travel as arguments, the system can recreate
 * the fragment with the same page.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseFragment;

/**
 * One page of the guide banners on SplashActivity: the banner image across the given width, its
 * title and its description.
 */
public class SplashFragment extends BaseFragment {

    /**
     * newInstance and onCreateView read and write the Bundle through these keys, so the two must
     * stay in step.
     */
    private static final String KEY_WIDTH = "width";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_TITLE = "title";
    private static final String KEY_DESCRIBE = "describe";

    public static SplashFragment newInstance(int width, String image, String title, String describe) {
        Bundle args = new Bundle();
        args.putInt(KEY_WIDTH, width);
        args.putString(KEY_IMAGE, image);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_DESCRIBE, describe);
        SplashFragment fragment = new SplashFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        Bundle args = getArguments();
        ImageView image = view.findViewById(R.id.splash_image);
        int width = args.getInt(KEY_WIDTH);
        // A width of 0 or less keeps the layout's own width, and so does a missing width, since
        // getInt then gives 0.
        if (width > 0) {
            image.getLayoutParams().width = width;
        }
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(args.getString(KEY_IMAGE)).into(image);
        ((TextView) view.findViewById(R.id.splash_title)).setText(args.getString(KEY_TITLE));
        ((TextView) view.findViewById(R.id.splash_describe)).setText(args.getString(KEY_DESCRIBE));
        return view;
    }
}
