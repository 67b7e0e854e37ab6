package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player;

import com.ralvoria.sayhi.table.Music;

/**
 * What AgoraMusicPlayerService reports to the player screen.
 */
public interface PlayerListener {

    void onChange(Music music);

    void onPlayerStart();

    void onPlayerPause();

    /**
     * @param progress milliseconds played of the current song
     */
    void onProgress(int progress);

    void onError(String error);

    void onPlayerStop();
}
