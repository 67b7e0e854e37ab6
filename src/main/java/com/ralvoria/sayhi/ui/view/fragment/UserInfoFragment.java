/*
 * Lazily built profile panel that shows how many orders the player with the "uid" argument has.
 * When the argument is missing, getInt returns -1, no content view is set and no request is made;
 * otherwise the inflated layout is bound with ButterKnife and loadOrderCount fills xiadanTv from
 * ApiClient.getPlayerOrderCount.
 */
package com.ralvoria.sayhi.ui.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.bean.PlayerOrderCountBean;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.fragment.LazyFragment;

public class UserInfoFragment extends LazyFragment {

    Context context;

    int uid;
    @BindView(R.id.xiadanTv)
    TextView xiadanTv;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        context = getContext();

        uid = getArguments().getInt("uid", -1);
        if (uid != -1) {
            View v = getLayoutInflater().inflate(R.layout.fragment_userinfo, null, false);
            setContentView(v);
            ButterKnife.bind(this, v);

            loadOrderCount();
        }
    }

    private void loadOrderCount() {
        ApiClient.getInstance().getPlayerOrderCount(uid).enqueue(new ApiCallback<ApiResponse<PlayerOrderCountBean>>() {
            @Override
            public void onSuccess(ApiResponse<PlayerOrderCountBean> res) {
                PlayerOrderCountBean data = res.getT();
                // Concatenating with "" makes the count into text; passing an int to setText would
                // be read as a string resource id.
                xiadanTv.setText(data.getCount() + "");
            }

            @Override
            public void onError(String msg) {
                ToastUtil.error(context, msg).show();
            }
        });
    }
}
