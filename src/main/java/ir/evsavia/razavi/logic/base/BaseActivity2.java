package ir.evsavia.razavi.logic.base;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the azan and pilgrim-guide screens (Java and Kotlin subclasses): a toolbar back button
 * that goes back, and performRequest() for the subclass to start its work.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    protected void enableBackButton() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public abstract void performRequest();
}
