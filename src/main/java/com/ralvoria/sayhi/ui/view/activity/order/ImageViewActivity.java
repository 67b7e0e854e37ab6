/*
 * Displays one image chosen by Intent extras. "title" sets the navigation title, and "res_type"
 * picks the source: 1 loads a drawable resource id from "res_id", and 2 loads a URL string from
 * "res_url", both through Glide.
 */
package com.ralvoria.sayhi.ui.view.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseActivity;

public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView mImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_view);
        ButterKnife.bind(this);

        // With no extras there is nothing to show, so the activity closes at once.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
        } else {
            setNaviTitle(getIntent().getStringExtra("title"));
            // Any other res_type, including the default -1 when the extra is absent, leaves the
            // ImageView empty.
            switch (getIntent().getIntExtra("res_type", -1)) {
                case 1:
                    // Glide is not started for an activity that is already finishing.
                    if (!isFinishing()) {
                        Glide.with(this).load(getIntent().getIntExtra("res_id", 0)).dontAnimate().into(mImage);
                    }
                    break;
                case 2:
                    if (!isFinishing()) {
                        Glide.with(this).load(getIntent().getStringExtra("res_url")).into(mImage);
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.navigation_back)
    void back() {
        finish();
    }
}
