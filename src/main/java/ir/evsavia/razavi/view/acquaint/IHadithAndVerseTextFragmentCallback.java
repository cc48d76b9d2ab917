/*
 * Single-method contract that receives the HadithVerse whose favorite control was clicked.
 */
package ir.evsavia.razavi.view.acquaint;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;

public interface IHadithAndVerseTextFragmentCallback {
    void onFavoriteClicked(HadithVerse hadithVerse);
}
