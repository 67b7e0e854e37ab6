/*
 * Holds an id, a version and special_path for one gift resource; equality depends on id alone.
 */
package com.ralvoria.sayhi.bean;

import android.os.Parcel;

import java.io.Serializable;

public class GiftPatchData implements Serializable {
    private static final long serialVersionUID = 1222116420216197488L;
    public int id;
    public int version;
    public String special_path;

    /**
     * Reads an int id, then an int version, then a string, so whatever wrote the Parcel must write
     * in that same order.
     */
    protected GiftPatchData(Parcel in) {
        id = in.readInt();
        version = in.readInt();
        special_path = in.readString();
    }

    /**
     * version and special_path are ignored, so two objects with id 7 are equal even when their
     * versions differ.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj instanceof GiftPatchData && ((GiftPatchData) obj).id == id;
    }

}
