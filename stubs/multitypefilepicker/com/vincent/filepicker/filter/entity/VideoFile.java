/*
 * Stand-in for com.vincent.filepicker.filter.entity.VideoFile (MultiType-FilePicker, not served by
 * any registry): a picked video file.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR rebuilds a VideoFile through BaseFile's Parcel constructor: name, path, then size.
 */
public class VideoFile extends BaseFile {
    public static final Parcelable.Creator<VideoFile> CREATOR = new Parcelable.Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in);
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };

    public VideoFile() {
    }

    protected VideoFile(Parcel in) {
        super(in);
    }
}
