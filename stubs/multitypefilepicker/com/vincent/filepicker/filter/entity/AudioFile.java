/*
 * Stand-in for com.vincent.filepicker.filter.entity.AudioFile (MultiType-FilePicker, not served by
 * any registry): a picked audio file.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR rebuilds an AudioFile through BaseFile's Parcel constructor: name, path, then size.
 */
public class AudioFile extends BaseFile {
    public static final Parcelable.Creator<AudioFile> CREATOR = new Parcelable.Creator<AudioFile>() {
        @Override
        public AudioFile createFromParcel(Parcel in) {
            return new AudioFile(in);
        }

        @Override
        public AudioFile[] newArray(int size) {
            return new AudioFile[size];
        }
    };

    public AudioFile() {
    }

    protected AudioFile(Parcel in) {
        super(in);
    }
}
