/*
 * Hosts the form for enabling an invitation. It sets up the toolbar with a back arrow that
 * finishes the screen, then, on first creation only, adds an EnableInvitationFragment built from
 * the two string extras of its Intent.
 */
package ir.evsavia.razavi.view.khadem;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

/** Hosts EnableInvitationFragment for the guest-house code a khadem scanned (EXTRA_QR_CODE) with his password (EXTRA_PASSWORD). */
public class EnableInvitationActivity extends BaseActivity {
    /**
     * Intent extras a caller should set; a missing extra reaches the fragment as null.
     */
    public static final String EXTRA_QR_CODE = "EnableInvitationActivity.EXTRA_QR_CODE";
    public static final String EXTRA_PASSWORD = "EnableInvitationActivity.EXTRA_PASSWORD";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enable_invitation);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        toolbar.setNavigationOnClickListener(v -> finish());
        setTitle(R.string.enable_invitation);
        // Runs only on a fresh start: after recreation the FragmentManager restores the fragment
        // it already holds, and adding another would stack a second form on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, EnableInvitationFragment.newInstance(
                            getIntent().getStringExtra(EXTRA_QR_CODE), getIntent().getStringExtra(EXTRA_PASSWORD)))
                    .commitNow();
        }
    }

    /**
     * This screen makes no request of its own; the fragment makes the server calls.
     */
    @Override
    public void performRequest() {
    }
}
