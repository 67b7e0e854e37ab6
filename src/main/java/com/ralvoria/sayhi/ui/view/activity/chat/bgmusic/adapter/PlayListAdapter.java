/*
 * Binds the player's playlist rows: title, artist, cover, a play/pause icon and an optional clear
 * label on the first row. Icons and taps follow the AgoraMusicPlayerService from
 * PlayerServiceHolder: the current playing song shows pause, and a tap either toggles that song or
 * plays the tapped row. The clear label forwards to an OnClearListener set through
 * setClearListener, and does nothing while none is set.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.dagger.mvp.presenter.LocalMusicListPresenter;
import com.ralvoria.sayhi.table.Music;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.AgoraMusicPlayerService;
import com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.service.PlayerServiceHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PlayListAdapter extends BaseRecycleAdapter<Music> {

    Context context;
    LocalMusicListPresenter presenter;
    /**
     * True hides the clear label on every row; false shows it on row 0 only.
     */
    boolean hideClear;
    private OnClearListener clearListener;

    public PlayListAdapter(Context context, int layoutId, List<Music> datas, boolean hideClear) {
        super(context, layoutId, datas);
        this.context = context;
        this.presenter = presenter;
        this.hideClear = hideClear;
    }

    public void setClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final Music music) {

        TextView clearTv = (TextView) holder.findView(R.id.clearTv);
        if(hideClear) {
            clearTv.setVisibility(View.GONE);
        } else {
            // Only the first row shows the clear label, so the action appears once at the top of
            // the list.
            clearTv.setVisibility(position == 0?View.VISIBLE:View.GONE);
        }

        CircleImageView avtorImg = (CircleImageView) holder.findView(R.id.avtorImg);
        TextView musicNameTv = (TextView) holder.findView(R.id.musicNameTv);
        TextView uploadUserNameTv = (TextView) holder.findView(R.id.uploadUserNameTv);
        ImageView playstatusImg = (ImageView) holder.findView(R.id.playstatusImg);

        musicNameTv.setText(music.getTitle());
        uploadUserNameTv.setText(music.getArtist());

        // Fetched once per bind and captured by the listener, so a tap uses the service present at
        // bind time; with none, the icon is left unset and taps do nothing.
        final AgoraMusicPlayerService service = PlayerServiceHolder.getInstance().getService();
        if (service != null) {

            Music playingMusic = PlayerServiceHolder.getInstance().getService().getCurrentSong();

            if (playingMusic != null && music.getId() == playingMusic.getId()) {
                if (service.isPlaying()) {
                    playstatusImg.setImageResource(R.drawable.ic_play_btn_pause1);
                } else {
                    playstatusImg.setImageResource(R.drawable.ic_play_btn_play1);
                }
            } else {
                playstatusImg.setImageResource(R.drawable.ic_play_btn_play1);
            }
        }

        playstatusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (service != null) {

                    Music playingMusic = PlayerServiceHolder.getInstance().getService().getCurrentSong();

                    if (playingMusic != null && music.getId() == playingMusic.getId()) {
                        service.togglePlayPause();
                    } else {
                        // The adapter position goes straight to playIndex, so this list's order is
                        // taken as the service's playlist order; tapping the third row calls
                        // playIndex(2).
                        service.playIndex(position);
                    }

                    // Rebinds every row so both the previous and the new current song get the
                    // right icon.
                    notifyDataSetChanged();
                }
            }
        });

        Glide.with(context).load(music.getCover())
                .placeholder(R.drawable.ic_default_songimg)
                .error(R.drawable.ic_default_songimg)
                .centerCrop().into(avtorImg);


        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on the clear label has no effect.
                if (clearListener != null) {
                    clearListener.onClear();
                }
            }
        });

    }

    /**
     * Callback for the clear label; onClear carries no arguments, so the receiver decides what to
     * clear.
     */
    public interface OnClearListener {
        void onClear();
    }
}
