/*
 * Stand-in for com.vincent.filepicker.filter.entity.NormalFile (MultiType-FilePicker, not served by
 * any registry): a picked normal file.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR rebuilds a NormalFile through BaseFile's Parcel constructor: name, path, then size.
 */
public class NormalFile extends BaseFile {
    public static final Parcelable.Creator<NormalFile> CREATOR = new Parcelable.Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        super(in);
    }
}
