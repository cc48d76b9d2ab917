/*
 * Stand-in for com.vincent.filepicker.filter.entity.ImageFile (MultiType-FilePicker, not served by
 * any registry): a picked image file.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR rebuilds an ImageFile through BaseFile's Parcel constructor: name, path, then size.
 */
public class ImageFile extends BaseFile {
    public static final Parcelable.Creator<ImageFile> CREATOR = new Parcelable.Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };

    public ImageFile() {
    }

    protected ImageFile(Parcel in) {
        super(in);
    }
}
