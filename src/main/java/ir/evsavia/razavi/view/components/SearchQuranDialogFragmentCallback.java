/*
 * Receives the chapters found by SearchQuranDialogFragment's chapter-name search.
 */
package ir.evsavia.razavi.view.components;

import ir.evsavia.razavi.model.database.models.ChapterProperty;

import java.util.List;

public interface SearchQuranDialogFragmentCallback {

    void onItemClick (List<ChapterProperty> chapterProperties);
}
