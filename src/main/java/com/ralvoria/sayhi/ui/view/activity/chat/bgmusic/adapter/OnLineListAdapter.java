/*
 * Binds OnLineMusic rows: uploader nickname, title, upload size, cover, and either a download
 * progress view or a play/pause button. MusicDownloadPresenter decides whether a track is
 * downloaded, maps it to a local list index and starts downloads for the stored Fragment. Playback
 * state comes from the AgoraMusicPlayerService held by PlayerServiceHolder; with no service held,
 * play buttons neither update their icon nor respond. After a play tap the whole list is rebound
 * so every icon follows the new current song.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.dagger.mvp.presenter.MusicDownloadPresenter;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.view.ProgressImageView;
import com.ralvoria.sayhi.util.NumberUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OnLineListAdapter extends BaseRecycleAdapter<OnLineMusic> {

    Context context;
    MusicDownloadPresenter presenter;
    Fragment fragment;

    public OnLineListAdapter(Context context, Fragment fragment, int layoutId, List<OnLineMusic> datas, MusicDownloadPresenter
            presenter) {
        super(context, layoutId, datas);
        this.context = context;
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, int position, final OnLineMusic music) {

        CircleImageView avatarImageView = (CircleImageView) holder.findView(R.id.avtorImg);
        TextView musicNameTv = (TextView) holder.findView(R.id.musicNameTv);
        TextView uploadUserNameTv = (TextView) holder.findView(R.id.uploadUserNameTv);
        ImageView playstatusImg = (ImageView) holder.findView(R.id.playstatusImg);
        final ProgressImageView progressImgview = (ProgressImageView) holder.findView(R.id.progressImgview);
        TextView fileSizeTv = (TextView) holder.findView(R.id.fileSizeTv);


        uploadUserNameTv.setText(music.getNickname());
        // TextUtils.isEmpty covers both null and an empty nickname, and either hides the uploader
        // line.
        if (TextUtils.isEmpty(music.getNickname())) {
            uploadUserNameTv.setVisibility(View.GONE);
        } else {
            uploadUserNameTv.setVisibility(View.VISIBLE);
        }

        musicNameTv.setText(music.getTitle());
        fileSizeTv.setText("上传:" + music.getSize_str());

        // Loading is skipped once the fragment reports isDetached, so a recycled image view then
        // keeps its previous picture; otherwise the default song image serves as placeholder and
        // error image.
        if (!fragment.isDetached()) {
            Glide.with(context).load(music.getCover())
                    .placeholder(R.drawable.ic_default_songimg)
                    .error(R.drawable.ic_default_songimg)
                    .centerCrop().into(avatarImageView);
        }

        if (presenter.isMusicDownloaded(music)) {
            showPlayStatus(playstatusImg, progressImgview, music);
        } else {
            playstatusImg.setVisibility(View.GONE);
            progressImgview.setVisibility(View.VISIBLE);

            // Same mapping as the local list: 0 and 3 reset the progress view, 1 shows getPercent
            // formatted with NumberUtils.format(…, 2) and parsed back to a float, 2 switches to
            // the play button, other values leave the view untouched.
            switch (music.getDownloadStatus()) {
                case 0:
                case 3:
                    progressImgview.reset();
                    break;
                case 1:
                    progressImgview.setProgress(Float.parseFloat(NumberUtils.format(music.getPercent(), 2)));
                    break;
                case 2:
                    showPlayStatus(playstatusImg, progressImgview, music);
                    break;
                default:
                    break;
            }
        }

        playstatusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
                if (service != null) {

                    Music playingMusic = PlayerServiceHolder.getInstance().getService().getCurrentSong();
                    // If nothing is current or another track is, the tapped track's index in the
                    // local list is looked up; -1 means it was not found and nothing plays.
                    // Tapping the current track toggles play and pause instead.
                    if (playingMusic == null || music.getId() != playingMusic.getId()) {

                        int localIndex = presenter.findLocalMusicIndex(music);
                        if (localIndex != -1) {
                            service.playIndex(localIndex);
                        }
                    } else {
                        service.togglePlayPause();
                    }

                    // Rebinding every row is what refreshes the icons, since showPlayStatus reads
                    // getCurrentSong and isPlaying only during convert.
                    notifyDataSetChanged();
                }
            }
        });

        progressImgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status is read when tapped, so downloadMusic starts only from 0 or 3; taps
                // at 1 or 2 are ignored.
                if (music.getDownloadStatus() == 0 || music.getDownloadStatus() == 3) {
                    presenter.downloadMusic(fragment, music);
                }
            }
        });
    }

    /**
     * Swaps the progress view for the play button and picks its icon: pause only for the track
     * that is current and playing, play for every other case. With no service the icon is not set,
     * so a recycled view keeps its last one.
     */
    private void showPlayStatus(ImageView playstatusImg, ProgressImageView progressImgview, OnLineMusic oneLineMusic) {
        playstatusImg.setVisibility(View.VISIBLE);
        progressImgview.setVisibility(View.GONE);

        AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
        if (service != null) {

            Music playingMusic = PlayerServiceHolder.getInstance().getService().getCurrentSong();

            if (playingMusic != null && oneLineMusic.getId() == playingMusic.getId()) {
                if (service.isPlaying()) {
                    playstatusImg.setImageResource(R.drawable.ic_play_btn_pause1);
                } else {
                    playstatusImg.setImageResource(R.drawable.ic_play_btn_play1);
                }
            } else {
                playstatusImg.setImageResource(R.drawable.ic_play_btn_play1);
            }
        }
    }
}
