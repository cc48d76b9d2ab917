/*
 * Stand-in for com.vincent.filepicker.activity.AudioPickActivity (MultiType-FilePicker, not served by any
 * registry): picks audio/* files through the system picker (see BasePickActivity).
 */
package com.vincent.filepicker.activity;

import com.vincent.filepicker.filter.entity.AudioFile;

public class AudioPickActivity extends BasePickActivity<AudioFile> {
    @Override
    protected String mimeType() {
        return "audio/*";
    }

    @Override
    protected AudioFile newFile() {
        return new AudioFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickAudio";
    }
}
