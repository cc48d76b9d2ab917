/*
 * Builds or reuses the list fragment, configures it from two intent extras and forwards search
 * text to it; the action bar's done item collects the checked names and phones. The chosen
 * contacts go on to CreateGroupActivity when the screen was opened without either extra, and go
 * back to the caller as the result otherwise; in both cases this screen then finishes.
 */
package ir.evsavia.razavi.view.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;

import java.util.Arrays;
import java.util.HashSet;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.Pair;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.group.create.CreateGroupActivity;

/** Hosts NewContactsSelectionListFragment and hands on the chosen contacts' names and phones. */
public class ContactSelectionActivity extends BaseActivity implements IContactSelectionListFragmentCallback {
    /**
     * Phone numbers shown as already chosen; whether this extra is present also picks the result
     * path in onOptionsItemSelected.
     */
    public static final String EXTRA_SKIP_NUMBERS = "ContactSelectionActivity.EXTRA_SKIP_NUMBERS";
    public static final String EXTRA_IS_EDIT_MODE = "ContactSelectionActivity.EXTRA_IS_EDIT_MODE";
    private NewContactsSelectionListFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_selection);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle(R.string.title_activity_contact_selection);
        // After recreation the fragment manager restores the fragment, so it is looked up before a
        // new one is added.
        mFragment = (NewContactsSelectionListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (mFragment == null) {
            mFragment = new NewContactsSelectionListFragment();
            // commitNow attaches the fragment synchronously, before the setup calls below.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, mFragment).commitNow();
        }
        mFragment.registerCallback(this);
        String[] skipNumbers = getIntent().getStringArrayExtra(EXTRA_SKIP_NUMBERS);
        if (skipNumbers != null)
            mFragment.setStaticSelectedContacts(new HashSet<>(Arrays.asList(skipNumbers)));
        mFragment.setIsFixStaticContacts(getIntent().getBooleanExtra(EXTRA_IS_EDIT_MODE, false));
        // An empty pattern loads the unfiltered list before any search is typed.
        mFragment.searchPattern("");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_selection, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Both callbacks filter, so the list follows each keystroke as well as a submit.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mFragment.searchPattern(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mFragment.searchPattern(newText);
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_done) {
            Pair<String[], String[]> checked = mFragment.getCheckedContacts();
            Intent chosen = new Intent()
                    .putExtra("RESULT_CONTACT_SELECTION_NAMES", checked.getFirst())
                    .putExtra("RESULT_CONTACT_SELECTION_PHONES", checked.getSecond());
            // a new group's first members (create mode, no members yet) go on to the new group form;
            // the form adding more and the edit mode get them as the result
            if (!getIntent().getBooleanExtra(EXTRA_IS_EDIT_MODE, false) && getIntent().getStringArrayExtra(EXTRA_SKIP_NUMBERS) == null)
                startActivity(chosen.setClass(this, CreateGroupActivity.class));
            else
                setResult(RESULT_OK, chosen);
            // Finishes on both paths, so going back from the group form skips this screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Left empty: this screen makes no request of its own.
     */
    @Override
    public void performRequest() {
    }
}
