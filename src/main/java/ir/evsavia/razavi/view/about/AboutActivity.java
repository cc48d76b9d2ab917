/*
 * Shows the about page. AboutFragment is added into the fragment container only on a fresh start,
 * not on recreation.
 */
package ir.evsavia.razavi.view.about;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

/** The "about us" page: a toolbar with a back button over AboutFragment. */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, new AboutFragment()).commit();
        }
    }

    @Override
    public void performRequest() {

    }
}
