/*
 * Hosts the gift screen: sets the layout and a toolbar with a back button, and keeps the fragment
 * declared in that layout.
 */
package ir.evsavia.razavi.view.rate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

public class GiftActivity extends BaseActivity {
    private GiftFragment mFragment;
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        rootView = findViewById(R.id.rootView);
        enableBackButton();
        mFragment = (GiftFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Nothing is fetched for this screen, so the request hook is left empty.
     */
    @Override
    public void performRequest() {

    }
}
