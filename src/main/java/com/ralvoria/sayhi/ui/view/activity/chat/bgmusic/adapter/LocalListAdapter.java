/*
 * Binds each local Music row: title, artist, cover, an add-to-playlist label and an upload
 * progress view. Every state decision goes through the LocalMusicPresenter2 passed in:
 * isInPlaylist chooses the label text, isUploaded chooses between the done state and the progress
 * view, and taps call addToPlaylist or requestDownload with the stored Activity. Each bind reads
 * the current state, so a change shows only after the row is bound again.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicPresenter2;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.view.ProgressImageView;
import com.ralvoria.sayhi.util.NumberUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LocalListAdapter extends BaseRecycleAdapter<Music> {

    Context context;
    LocalMusicPresenter2 localPresenter;
    Activity activity;

    public LocalListAdapter(Context context, Activity activity, int layoutId, List<Music> datas, LocalMusicPresenter2 localPresenter) {
        super(context, layoutId, datas);
        this.context = context;
        this.localPresenter = localPresenter;
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final Music music) {
        CircleImageView avtorImg = (CircleImageView) holder.findView(R.id.avtorImg);
        TextView musicNameTv = (TextView) holder.findView(R.id.musicNameTv);
        TextView uploadUserNameTv = (TextView) holder.findView(R.id.uploadUserNameTv);
        uploadUserNameTv.setText(music.getArtist());
        musicNameTv.setText(music.getTitle());

        // The default song image is used both while loading and when loading fails, and the cover
        // is center-cropped into the circular view.
        Glide.with(context).load(music.getCover())
                .placeholder(R.drawable.ic_default_songimg)
                .error(R.drawable.ic_default_songimg)
                .centerCrop().into(avtorImg);

        final TextView uploadstatusTv = (TextView) holder.findView(R.id.uploadstatusTv);
        final ProgressImageView progressImgview = (ProgressImageView) holder.findView(R.id.progressImgview);

        final TextView addstatusTv = (TextView) holder.findView(R.id.addstatusTv);


        // Captured at bind time for the click listener, so until the row is rebound every tap on a
        // not-yet-added track calls addToPlaylist again.
        final boolean added = localPresenter.isInPlaylist(music);

        addstatusTv.setText(added ? "已添加" : "添加");

        addstatusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!added) {
                    localPresenter.addToPlaylist(music);
                }
            }
        });

        // A track the presenter reports as uploaded skips the status switch, so its progress view
        // stays hidden.
        if (localPresenter.isUploaded(music)) {
            showDoneState(uploadstatusTv, progressImgview);
        } else {
            uploadstatusTv.setVisibility(View.GONE);
            progressImgview.setVisibility(View.VISIBLE);

            // Statuses 0 and 3 reset the progress view, 1 shows getPercent after
            // NumberUtils.format with 2 and Float.parseFloat, 2 shows the done state, and any
            // other value leaves the view as its previous row left it.
            switch (music.getUploadStatus()) {
                case 0:
                case 3:
                    progressImgview.reset();
                    break;
                case 1:
                    progressImgview.setProgress(Float.parseFloat(NumberUtils.format(music.getPercent(), 2)));
                    break;
                case 2:
                    showDoneState(uploadstatusTv, progressImgview);
                    break;
                default:
                    break;
            }

            progressImgview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The status is read at tap time, not bind time, so requestDownload starts
                    // only while the track is at 0 or 3; taps at 1 or 2 do nothing.
                    if (music.getUploadStatus() == 0 || music.getUploadStatus() == 3) {
                        localPresenter.requestDownload(activity, music);
                    }
                }
            });
        }
    }

    /**
     * Shows the status text and hides the progress view; reached both for presenter-confirmed
     * uploads and for status 2.
     */
    private void showDoneState(TextView uploadstatusTv, ProgressImageView progressImgview) {
        uploadstatusTv.setVisibility(View.VISIBLE);
        progressImgview.setVisibility(View.GONE);
    }
}
