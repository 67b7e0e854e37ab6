// Stand-in for the SVGA animation player's parsed animation (not served here): the player is a
// renderer that isn't rebuilt, so the entity only keeps the file's bytes and the time one play
// takes.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    /** How long one play of an animation lasts here. */
    static final long PLAY_MILLIS = 2000;

    private final byte[] data;

    public SVGAVideoEntity(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return data.length;
    }

    public long getDurationMillis() {
        return PLAY_MILLIS;
    }
}
