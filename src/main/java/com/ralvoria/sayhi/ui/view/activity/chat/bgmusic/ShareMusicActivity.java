/*
 * Drives the shared music player screen, which mirrors and controls the playback service returned
 * by PlayerServiceHolder. onCreate fetches the service, shows its current song, and registers a
 * PlayerListener whose callbacks refresh the cover, title, progress and play button. It wires
 * throttled clicks, the radio group and the seek bars to service calls. A pager with two pages,
 * the play list at index 0 and the online parent fragment at index 1, is also set up in onCreate.
 * onDestroy clears the listener so the service stops calling into the finished activity.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxRadioGroup;
import com.jakewharton.rxbinding2.widget.RxSeekBar;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.dagger.component.AppComponent;
import com.ralvoria.sayhi.dagger.module.BgMusicModule;
import com.ralvoria.sayhi.dagger.mvp.contract.BgMusicContract;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicPlayerPresenter;
import com.ralvoria.sayhi.dagger.mvp.base.XMvpActivity;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter.MusicFragmentAdapter;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayMode;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player.PlayerListener;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.OnLineParentFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.PlayListFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.fragment.StatusFragment;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.socigalgame.joying.basic.widget.ToastUtil;
import com.shizhefei.view.viewpager.SViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ShareMusicActivity extends XMvpActivity<MusicPlayerPresenter> implements BgMusicContract.BgMusicView {
    @BindView(R.id.backImg)
    ImageButton backImg;
    @BindView(R.id.listRadioGroup)
    RadioGroup listRadioGroup;
    @BindView(R.id.vp)
    SViewPager vp;
    @BindView(R.id.avtorImg)
    CircleImageView avtorImg;
    @BindView(R.id.musicNameTv)
    TextView musicNameTv;
    @BindView(R.id.uploadUserNameTv)
    TextView uploadUserNameTv;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_prev)
    ImageView ivPrev;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.uploadMusicTv)
    TextView uploadMusicTv;
    @BindView(R.id.checkbox)
    TextView checkbox;
    @BindView(R.id.volumeSeekBar)
    SeekBar volumeSeekBar;
    /**
     * Shared service instance; every control on this screen calls it directly, and updateMusicInfo
     * reads its state.
     */
    AgoraMusicPlayerService player;
    MusicFragmentAdapter adapter;
    /**
     * Order matters: index 0 must be the PlayListFragment, because the start and pause callbacks
     * cast fragments.get(0) to that type.
     */
    List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public StatusFragment createStatusFragment() {
        return null;
    }

    @Override
    protected void inject(AppComponent appComponent) {
        appComponent.createShareMusicActivitySubcomponent(new BgMusicModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sharemusic;
    }

    @Override
    public void showError(String error) {

        ToastUtil.makeText(mContext, error).show();
    }

    @Override
    public void showMusicItem(PlayMode mode) {
        ivMode.setImageLevel(mode.value());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched first, because updateMusicInfo and the listener below read from it right away.
        player = PlayerServiceHolder.getInstance().getService();
        updateMusicInfo(player.getCurrentSong());
        // Callbacks can arrive off the UI thread, so each one either posts work with runOnUiThread
        // or calls updateMusicInfo, which posts itself. All callbacks skip work once the activity
        // is finishing.
        player.setListener(new PlayerListener() {
            @Override
            public void onChange(final Music music) {
                Log.e("TAG", "onChange:" + music.getTitle());
                if (isFinishing())
                    return;
                updateMusicInfo(music);
            }

            @Override
            public void onPlayerStart() {
                if (isFinishing())
                    return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("TAG", "onPlayerStart:");
                        ivPlay.setSelected(true);
                        // Refreshes the play list so its row shows the new playing state.
                        PlayListFragment fragment = (PlayListFragment) fragments.get(0);
                        fragment.refreshPlayState();
                    }
                });
            }

            @Override
            public void onPlayerPause() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        Log.e("TAG", "onPlayerPause:");
                        ivPlay.setSelected(false);
                        PlayListFragment fragment = (PlayListFragment) fragments.get(0);
                        fragment.refreshPlayState();
                    }
                });
            }

            @Override
            public void onProgress(final int progress) {
                ShareMusicActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing())
                            return;
                        sbProgress.setProgress(progress);
                        // Progress is in milliseconds; for example, 65000 shows as "01:05".
                        tvCurrentTime.setText(formatTime("mm:ss", progress));
                    }
                });
            }

            @Override
            public void onError(String error) {
                if (isFinishing())
                    return;
                updateMusicInfo(null);
            }

            @Override
            public void onPlayerStop() {
                if (isFinishing())
                    return;
                updateMusicInfo(null);
            }
        });
        // Volume runs from 0 to 100 and starts at the midpoint.
        volumeSeekBar.setProgress(50);
        volumeSeekBar.setMax(100);
        showMusicItem(player.getPlayMode());
        // throttleFirst passes only the first click in each one-second window, so a double tap on
        // back calls finish once.
        RxView.clicks(backImg)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    finish();
                });
        RxRadioGroup.checkedChanges(listRadioGroup)
                .subscribe((checkId) -> {
                    // Maps each radio button to a pager page: the online list is page 1 and the
                    // play list is page 0.
                    switch (checkId) {
                        case R.id.onLinelistRadio:
                            vp.setCurrentItem(1);
                            break;
                        case R.id.playlistRadio:
                            vp.setCurrentItem(0);
                            break;
                    }
                });
        RxView.clicks(uploadMusicTv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    startActivity(new Intent(mContext, UploadMusicActivity.class));
                });
        RxView.clicks(ivMode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    // The presenter changes the service's mode; the new icon arrives through
                    // showMusicItem.
                    presenter.switchPlayMode(player);
                });
        RxView.clicks(ivPrev)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    player.playPrevious();
                });
        RxView.clicks(ivPlay)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    // The play icon's selected state is not set here; it follows the onPlayerStart
                    // and onPlayerPause callbacks.
                    player.togglePlayPause();
                });
        RxView.clicks(ivNext)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    player.playNext();
                });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            private boolean wasPlaying;

            // Playback pauses while the thumb is dragged, then seeks to the released position and
            // resumes if it was playing before. Moving the thumb alone never seeks, because
            // onProgressChanged is empty.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                wasPlaying = player.isPlaying();
                player.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                player.seekTo(seekBar.getProgress());
                if (wasPlaying)
                    player.resume();
            }
        });
        // changes emits the current value on subscribe, and skipInitialValue drops it, so only
        // user moves change the player volume.
        RxSeekBar.changes(volumeSeekBar)
                .skipInitialValue()
                .subscribe((progress) -> {
                    player.setVolume(progress);
                });
        RxView.clicks(checkbox)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> {
                    // Flips the cache setting, then replays the current index so the current song
                    // restarts under the new setting.
                    if (player != null) {
                        player.toggleCache();
                        player.playIndex(player.getIndex());
                    }
                });
        Bundle bundle = new Bundle();
        // Type "3" is the same value the search screen maps to the play list fragment.
        bundle.putString("type", "3");
        PlayListFragment listFragment = PlayListFragment.newInstance(bundle);
        fragments.add(listFragment);
        fragments.add(new OnLineParentFragment());
        adapter = new MusicFragmentAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
    }

    /**
     * Redraws every song-dependent view on the UI thread. A null music resets the screen to the
     * default cover, a placeholder title, an empty artist, a 0-of-100 bar, "00:00" times and the
     * play button unselected. The cover load is skipped while finishing, but the text views are
     * still updated.
     */
    public void updateMusicInfo(final Music music) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    Glide.with(mContext)
                            .load(music == null ? R.drawable.ic_default_songimg :
                                    music.getCover())
                            .placeholder(R.drawable.ic_default_songimg).error(R.drawable.ic_default_songimg)
                            .centerCrop().into(avtorImg);
                }
                showMusicItem(player.getPlayMode());
                // The label shows one of two texts, chosen by the player's cache flag.
                checkbox.setText(player.isCacheEnabled() ? "本地播放" : "厅内播放");
                musicNameTv.setText(music == null ? "暂无歌曲" : music.getTitle());
                uploadUserNameTv.setText(music == null ? "" : music.getArtist());
                if (music != null) {
                    // The artist line is hidden when the artist text is empty, and shown
                    // otherwise.
                    uploadUserNameTv.setVisibility(TextUtils.isEmpty(music.getArtist())
                            ? View.GONE : View.VISIBLE);
                }
                // With a song, the bar uses the player's progress and duration in milliseconds,
                // and both time labels are derived from the bar's values.
                sbProgress.setProgress(music == null ? 0 : player.getProgress());
                sbProgress.setMax(music == null ? 100 : player.getDuration());
                tvCurrentTime.setText(music == null ? "00:00" :
                        formatTime("mm:ss", sbProgress.getProgress()));
                tvTotalTime.setText(music == null ? "00:00" :
                        formatTime( "mm:ss", sbProgress.getMax()));
                if (music == null) {
                    ivPlay.setSelected(false);
                } else {
                    if (player.isPlaying())
                        ivPlay.setSelected(true);
                    else
                        ivPlay.setSelected(false);
                }
            }
        });
    }

    /**
     * Splits milliseconds into whole minutes and seconds and puts them into the "mm" and "ss"
     * placeholders. For example, 125000 gives m=2 and s=5, so the result is "02:05". Minutes are
     * not wrapped at 60: 3725000 gives "62:05".
     */
    public String formatTime(String pattern, long milli) {
        int m = (int) (milli / (60 * 1000));
        int s = (int) ((milli / 1000) % 60);
        String mm = String.format(Locale.getDefault(), "%02d", m);
        String ss = String.format(Locale.getDefault(), "%02d", s);
        return pattern.replace("mm", mm).replace("ss", ss);
    }

    @Override
    protected void onDestroy() {
        // Detached before the superclass teardown so that later service events do not reach this
        // activity.
        player.setListener(null);
        super.onDestroy();
    }

}
