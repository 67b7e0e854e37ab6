/*
 * Shows a splash advertisement by loading the ad image through ActivityImageLoader. When the image
 * arrives, a countdown starts on a Handler that updates the skip label once a second and then
 * hides the ad. An image failure or a null image hides it at once. queryAd reads the first stored
 * ad row from the database, and dispose removes any pending countdown tick.
 */
package com.ralvoria.sayhi.dagger.mvp.presenter;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralvoria.sayhi.dagger.client.ActivityImageLoader;
import com.ralvoria.sayhi.dagger.mvp.contract.PageContract;
import com.ralvoria.sayhi.dagger.mvp.base2.BasePresenter;
import com.ralvoria.sayhi.table.AdEntity;
import com.ralvoria.sayhi.table.dao.DaoSession;

import javax.inject.Inject;

/**
 * 广告页面
 */
public class SplashAdPresenter extends BasePresenter<PageContract.PageView> {

    @Inject
    ActivityImageLoader imageLoader;

    /**
     * The labels show 3, 2 and 1 and the fourth tick hides the ad. The counter is never reset, so
     * a later startCountdown after it ends hides the ad at once.
     */
    private int countdown = 3 ;
    /**
     * Bound to the looper of the thread that constructs the presenter; ticks run on that thread.
     */
    private Handler handler = new Handler();
    // 每秒刷新一次倒计时，倒计时结束后停止
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if(countdown>0){
                // Removing before reposting keeps at most one pending tick, even when
                // startCountdown is called while a tick is already queued.
                handler.removeCallbacks(this);
                handler.postDelayed(this,1000);
                // The skip label text is delivered through showError.
                view.showError(countdown+"s 跳过");
                countdown --;
            }else {
                stopCountdown();
                view.hideLoading();
            }
        }
    };


    @Inject
    public SplashAdPresenter(PageContract.PageView view) {
        super(view);
    }

    @Inject
    DaoSession dao;

    /**
     * 请求广告
     */
    public void loadAd(Activity activity, String imgUrl, int width, int height, boolean isOrg, ImageView imageView){

        // Both callbacks return false, so Glide still places the drawable into the ImageView
        // itself.
        imageLoader.loadWithListener(activity, imgUrl, width, height, isOrg, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean isFirstResource) {
                Log.e("TAG", "下载广告失败");
                view.hideLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                Log.e("TAG", "下载广告成功");
                // A ready callback with no drawable is handled like a failure, so the ad is
                // dismissed and no countdown starts.
                if (resource == null) {
                    view.hideLoading();
                } else {

                    view.showEmptyView();

                    // The countdown starts only once the image is ready, so a slow download does
                    // not cut into display time.
                    startCountdown();
                }
                return false;
            }
        },imageView);
    }

    public void startCountdown(){
        handler.post(countdownRunnable);
    }


    public void stopCountdown(){
        handler.removeCallbacks(countdownRunnable);
    }

    /**
     * offset 0 with limit 1 picks the first row; greenDAO's unique returns null when the table is
     * empty.
     */
    public AdEntity queryAd(){
        return dao.getStartUpADForBDao()
                .queryBuilder()
                .offset(0)
                .limit(1)
                .unique();
    }

    @Override
    public void dispose() {
        super.dispose();
        // Clears any queued tick so the runnable stops calling the view after the presenter is
        // disposed.
        stopCountdown();
    }
}
