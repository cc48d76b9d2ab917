/*
 * Hosts the map picker fragment declared in its layout and turns a picked position into an
 * activity result. The fragment reports a tap through IMapFragmentCallback, or the toolbar's done
 * action pulls the fragment's last camera target. Either way onLocationPicked packs latitude and
 * longitude as doubles and finishes with RESULT_OK.
 */
package ir.evsavia.razavi.view.map.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

public class LocationPickerActivity extends BaseActivity implements IMapFragmentCallback {

    private LocationPickerFragment mFragment;

    /**
     * Extra keys a caller uses to read the picked coordinates, as doubles, from the result Intent.
     */
    public static final String RESULT_KEY_LATITUDE = "RESULT_KEY_LATITUDE";
    public static final String RESULT_KEY_LONGITUDE = "RESULT_KEY_LONGITUDE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();

        // The fragment comes from the layout rather than a transaction, so it exists once
        // setContentView returns; registering here lets its image tap reach onLocationPicked.
        mFragment = (LocationPickerFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        mFragment.registerCallback(this);

        shortToast(R.string.location_picker_caption);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_location_picker, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean isAdmin() {
        return false;
    }

    @Override
    public void onMyLocationClicked() {

    }

    @Override
    public void onSearchLocationClicked() {

    }

    @Override
    public void onLocationPicked(LatLng latLng) {
        // A null position, such as one requested before the map is ready, leaves the activity open
        // with no result set.
        if (latLng == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY_LATITUDE, latLng.getLatitude());
        intent.putExtra(RESULT_KEY_LONGITUDE, latLng.getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_done : {
                // Goes through the same path as a tap on the fragment's image, so both ways
                // produce the same result.
                onLocationPicked(mFragment.getLastLocation());
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void performRequest() {

    }
}
