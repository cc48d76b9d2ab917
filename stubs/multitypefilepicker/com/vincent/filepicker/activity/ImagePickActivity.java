/*
 * Stand-in for com.vincent.filepicker.activity.ImagePickActivity (MultiType-FilePicker, not served by any
 * registry): picks image/* files through the system picker (see BasePickActivity).
 */
package com.vincent.filepicker.activity;

import com.vincent.filepicker.filter.entity.ImageFile;

public class ImagePickActivity extends BasePickActivity<ImageFile> {
    @Override
    protected String mimeType() {
        return "image/*";
    }

    @Override
    protected ImageFile newFile() {
        return new ImageFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickImage";
    }
}
