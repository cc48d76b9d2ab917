package ir.evsavia.razavi.view.education;

import android.os.Bundle;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.browser.BrowserActivity;

/**
 * The Rezvan library (the "library" item of the hadith and verse menu, EducationActivity): the library's web pages
 * in the in-app browser (BrowserActivity's toolbar, progress bar and WebView, layout activity_browser).
 */
public class RezvanLibraryActivity extends BrowserActivity {
    public static final String LIBRARY_URL = "https://library.shrine-services.example/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_URL, LIBRARY_URL);
        super.onCreate(savedInstanceState);
        setTitle(R.string.library_rezvan);
    }
}
