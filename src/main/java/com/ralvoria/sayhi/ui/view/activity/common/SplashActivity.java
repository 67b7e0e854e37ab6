/*
 * Entry screen that fetches splash banners from the server and turns each one into a full-width
 * SplashFragment page in a ViewPager. A horizontal row of dots follows the selected page. The
 * register and login buttons open those screens directly and work before the banners arrive. If
 * the request fails, a toast shows the error and the pager stays empty.
 */
package com.ralvoria.sayhi.ui.view.activity.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.adapter.DotViewAdapter;
import com.ralvoria.sayhi.adapter.SplashViewPagerAdapter;
import com.ralvoria.sayhi.api2.ApiCallback;
import com.ralvoria.sayhi.api2.ApiClient;
import com.ralvoria.sayhi.api2.ApiResponse;
import com.ralvoria.sayhi.base.BaseActivity;
import com.ralvoria.sayhi.bean.BannerDataSpash;
import com.ralvoria.sayhi.ui.view.activity.login.LoginActivity;
import com.ralvoria.sayhi.ui.view.activity.login.RegisteActivity;
import com.ralvoria.sayhi.ui.view.fragment.SplashFragment;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_view_pager)
    ViewPager viewPager;
    @BindView(R.id.splash_dot_view)
    RecyclerView dotRecyclerView;
    /**
     * Pages for the pager, cleared and rebuilt on each showBanners call.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DotViewAdapter dotAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        loadBanners();
    }

    @OnClick(R.id.splash_register_now)
    void register() {
        RegisteActivity.start(this, 0);
    }

    @OnClick(R.id.splash_login)
    void login() {
        LoginActivity.start(mContext);
    }

    private void showBanners(List<BannerDataSpash> banners) {

        // The screen width in pixels is passed to every page so each banner can size itself to the
        // full width.
        int width = getResources().getDisplayMetrics().widthPixels;
        fragments.clear();
        for (int i = 0; i < banners.size(); i++) {
            BannerDataSpash spash = banners.get(i);
            // Null banners are skipped, so page indexes follow the remaining entries rather than
            // the server list. For example, banners [A, null, B] give two pages and two dots, with
            // B at index 1.
            if(spash!=null){
                fragments.add(SplashFragment.newInstance(width, spash.imgpic, spash.title, spash.describe));
            }
        }
        // The dot adapter is created before the pager gets its adapter, so it is already set when
        // page-selection callbacks arrive.
        dotAdapter=new DotViewAdapter(fragments.size());
        dotRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        dotRecyclerView.setLayoutManager(layoutManager);
        dotRecyclerView.setAdapter(dotAdapter);

        viewPager.setAdapter(new SplashViewPagerAdapter(getSupportFragmentManager(), fragments));
    }

    /**
     * Called by the pager when a page becomes selected; the dot adapter marks that index and
     * redraws every dot.
     */
    @OnPageChange(value = R.id.splash_view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageSelected(int position) {
        dotAdapter.setSelectedPosition(position);
        dotAdapter.notifyDataSetChanged();
    }


    private void loadBanners() {
        // The request runs asynchronously, and its result reaches showBanners through the
        // callback.
        ApiClient.getInstance().getSplashBanners(7, 1).enqueue(new ApiCallback<ApiResponse<List<BannerDataSpash>>>() {
            @Override
            public void onSuccess(ApiResponse<List<BannerDataSpash>> listApiResponse) {
                List<BannerDataSpash> _spashs= listApiResponse.getT();
                showBanners(_spashs);
            }

            @Override
            public void onError(String exception) {
                Toast.makeText(SplashActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
