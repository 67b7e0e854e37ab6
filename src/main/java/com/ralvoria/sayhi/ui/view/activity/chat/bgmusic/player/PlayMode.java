package com.ralvoria.sayhi.ui.view.activity.chat.bgmusic.player;

/**
 * How the player moves on after a song: LOOP goes through the list, SHUFFLE picks at random and
 * SINGLE repeats the song. value() is the image level of the mode button.
 */
public enum PlayMode {
    LOOP(0),
    SHUFFLE(1),
    SINGLE(2);

    private final int value;

    PlayMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
