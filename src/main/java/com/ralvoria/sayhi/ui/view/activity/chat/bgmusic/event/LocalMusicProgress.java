/*
 * Immutable carrier pairing a local Music with a list position and a percent value; all three are
 * set once in the constructor and exposed only through getters, with no range check on either
 * number.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event;

import com.ralvoria.sayhi.table.Music;

public class LocalMusicProgress {

    private Music localMusic;
    private int position;
    private double percent;

    public LocalMusicProgress(Music music, int position,
                              double percent) {
        this.localMusic = music;
        this.position = position;
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }

    public int getPosition() {
        return position;
    }

    public Music getLocalMusic() {
        return localMusic;
    }
}
