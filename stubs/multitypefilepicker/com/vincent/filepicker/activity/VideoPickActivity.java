/*
 * Stand-in for com.vincent.filepicker.activity.VideoPickActivity (MultiType-FilePicker, not served by any
 * registry): picks video/* files through the system picker (see BasePickActivity).
 */
package com.vincent.filepicker.activity;

import com.vincent.filepicker.filter.entity.VideoFile;

public class VideoPickActivity extends BasePickActivity<VideoFile> {
    @Override
    protected String mimeType() {
        return "video/*";
    }

    @Override
    protected VideoFile newFile() {
        return new VideoFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickVideo";
    }
}
