/*
 * Stand-in for com.vincent.filepicker.filter.entity.BaseFile (MultiType-FilePicker, not served by
 * any registry): a picked file: its name, local path and size.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseFile implements Parcelable {
    private String name;
    private String path;
    private long size;

    protected BaseFile() {
    }

    protected BaseFile(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readLong();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Path of the picked file on this device. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(size);
    }
}
