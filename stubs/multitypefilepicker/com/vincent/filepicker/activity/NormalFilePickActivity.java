/*
 * Stand-in for com.vincent.filepicker.activity.NormalFilePickActivity (MultiType-FilePicker, not served by any
 * registry): picks documents (of the "Suffix" types) through the system picker (see BasePickActivity).
 */
package com.vincent.filepicker.activity;

import com.vincent.filepicker.filter.entity.NormalFile;

public class NormalFilePickActivity extends BasePickActivity<NormalFile> {
    @Override
    protected String mimeType() {
        return "*/*";
    }

    /** Mime types of the suffixes in the "Suffix" extra. */
    @Override
    protected String[] mimeTypes() {
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");
        if (suffixes == null) return null;
        java.util.List<String> types = new java.util.ArrayList<>();
        for (String suffix : suffixes) {
            String type = android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
            if (type != null && !types.contains(type)) types.add(type);
        }
        return types.isEmpty() ? null : types.toArray(new String[0]);
    }

    @Override
    protected NormalFile newFile() {
        return new NormalFile();
    }

    @Override
    protected String resultKey() {
        return "ResultPickFILE";
    }
}
