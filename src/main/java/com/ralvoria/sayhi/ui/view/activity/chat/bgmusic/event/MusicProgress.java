/*
 * Immutable carrier pairing an OnLineMusic with a list position and a percent value; the
 * constructor sets all three once, getters return them unchanged, and neither number is
 * range-checked.
 */
package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.event;

import com.ralvoria.sayhi.ui.view.activity.chat.bean.OnLineMusic;

public class MusicProgress {

    private OnLineMusic music;
    private int position;
    private double percent;


    public MusicProgress(OnLineMusic music, int position,
                         double percent) {
        this.music = music;
        this.position = position;
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }

    public int getPosition() {
        return position;
    }

    public OnLineMusic getMusic() {
        return music;
    }
}
