/*
 * Shows one location's detail screen: a map with a marker for each sub-point fetched from the
 * server, plus a single camera jump to the device's position. onCreate reads the ListLocationData
 * extra. It then calls initial(), which registers the provider-change receiver, starts the async
 * map load and the location-settings check, fills the header, wires the map-type radio group and
 * starts the detail request. Both onMapReady and the request's success call drawMarker, so
 * whichever finishes last finds gMap and the item list set and draws. Switching the map type
 * clears the map and redraws the markers in the matching style.
 */
package ir.evsavia.razavi.view.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.DetailLocationDataItem;
import ir.evsavia.razavi.model.ListLocationData;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.navigation.adapter.DetailLocationSliderAdapter;
import ir.evsavia.razavi.view.navigation.controller.NavigationServicesController;

import java.util.ArrayList;
import java.util.Locale;

public class NavigationDetailLocationActivity extends BaseActivity {
    /**
     * Request code passed to startResolutionForResult when the location settings need the user to
     * change them.
     */
    public static final int REQUEST_CHECK_SETTINGS = 100;
    public static final String INTENT_LOCATION_ID = "INTENT_LOCATION_ID";

    /**
     * The location callback removes updates on its first result, so these two intervals pace the
     * request only until one fix arrives.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    private String locationId;
    private RecyclerView rvResultSuggestMenu;



    /**
     * Provides access to the Fused Location Provider API.
     */
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Provides access to the Location Settings API.
     */
    private SettingsClient mSettingsClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;
    /**
     * Stores the types of location services the client is interested in using. Used for checking
     * settings to determine if the device has optimal location settings.
     */
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Callback for Location events.
     */
    private LocationCallback mLocationCallback;
    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;
    private ViewGroup mRootView;
    private Activity context;
    private GoogleMap gMap;
    /**
     * addMarker appends every marker it creates here, and resetMap empties this list together with
     * the map.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Stays null until the detail request succeeds; drawMarker reads it each time it draws.
     */
    private ArrayList<DetailLocationDataItem> detailLocationDataItems;
    /**
     * Comes from the intent extra in onCreate; its id drives the detail request, and its name and
     * image fill the header.
     */
    private ListLocationData locationData;
    private DetailLocationSliderAdapter detailLocationSliderAdapter;


    /**
     * Registered in initial() and unregistered in onDestroy. When location providers change, for
     * example after the user turns location on from the resolution dialog, it requests updates
     * again so the one-shot camera jump can still happen.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                String str = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                // A null or empty provider list means location is off, so nothing is requested.
                if (str != null && !str.equals("")) {
                    //we can get location
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                }
            }
        }
    };


    @Override
    public void performRequest() {

    }

    /**
     * Network callbacks may arrive off the main thread, so each one posts its work to the UI
     * thread. onStart shows the loading view and onFinish hides it. The three failure callbacks
     * each show the same error dialog.
     */
    private void getDetailLocation() {
        new NavigationServicesController(this).getDetailLocation(locationData.getId(), new BaseResponseNetwork<ArrayList<DetailLocationDataItem>>() {
            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog's click listener calls getDetailLocation again, so a retry
                        // repeats the whole request with the same location id.
                        showDialogErrorAndFinish(getBaseContext(), msg, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailLocation();

                            }
                        });
                    }
                });
            }

            @Override
            public void onErrorInternetConnection() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailLocation();

                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();

                    }
                });
            }

            @Override
            public void onNoData(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialogErrorAndFinish(getBaseContext(), message, mRootView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDetailLocation();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStart() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showLoading();

                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<DetailLocationDataItem> object) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the items before drawing. If the map isn't ready yet, drawMarker
                        // fails on the null gMap and onMapReady draws the markers later.
                        detailLocationDataItems = object;
                        drawMarker();
                    }
                });

            }
        });
    }

    /**
     * Adds one marker per item and animates the camera at zoom 16 to the item at index size/2. For
     * 5 items that is index 2, and for 4 items it is also index 2. An empty list adds nothing and
     * moves nothing. A null list, or a null gMap once the middle item is reached, throws, and the
     * catch drops the rest of the drawing.
     */
    private void drawMarker() {
        try {
            int middle = detailLocationDataItems.size() / 2;
            for (int i = 0; i < detailLocationDataItems.size(); i++) {
                DetailLocationDataItem detailLocationDataItem = detailLocationDataItems.get(i);
                if (i == middle) {
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(detailLocationDataItem.getLat(), detailLocationDataItem.getLng()), 16));
                }
                LatLng sydney = new LatLng(detailLocationDataItem.getLat(), detailLocationDataItem.getLng());
                addMarker(detailLocationDataItem.getName(), sydney);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Renders the title into a bitmap from a layout chosen by the radio group's current selection,
     * so markers drawn after a map-type switch take the new style. The simple map gets the plain
     * small marker and any other selection gets the white one.
     */
    private void addMarker(String title, LatLng latLng) {
        try {

            int layout = R.layout.navigation_base_row_small_marker;
            RadioGroup rgMapType = findViewById(R.id.rgMapType);
            int selectedId = rgMapType.getCheckedRadioButtonId();
            if(selectedId ==  R.id.rbMapSimple){
                layout = R.layout.navigation_base_row_small_marker;
            }else{
                layout = R.layout.navigation_base_row_white_small_marker;
            }
            UtilCustomMarker utilCustomMarker = new UtilCustomMarker(this);
            Bitmap bitmap = utilCustomMarker.getMarkerBitmapFromView(layout, title);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.snippet(title);
            markerOptions.title(title);
            markerOptions.draggable(false);
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // If anything in this method throws, for instance because gMap is still null, only
            // this one marker is skipped; the caller's loop goes on with the rest.
            Marker marker = gMap.addMarker(markerOptions);
            markers.add(marker);

        } catch (Exception e) {
        }
    }

    /**
     * The default is checked before the listener is attached, so this initial check doesn't clear
     * and redraw the map.
     */
    private void setupSetMapType() {
        final RadioGroup rgMapType = findViewById(R.id.rgMapType);
        rgMapType.check(R.id.rbMapSimple);
        rgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (gMap == null) return;
                // Clearing removes every drawn marker. drawMarker then re-adds them, and addMarker
                // reads the newly checked id to pick the marker layout.
                gMap.clear();
                if (checkedId == R.id.rbMapSimple) {
                    gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                } else {
                    gMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                drawMarker();
            }
        });
    }

    private void setupDetailView() {
        TextView txtTitle = findViewById(R.id.tvTitle);
        final AppCompatImageView ivIcon = findViewById(R.id.imgIcon);
        txtTitle.setText(locationData.getName());
        // Looks up a drawable by the name from locationData.getImage(); getIdentifier returns 0
        // when no drawable has that name.
        int id = context.getResources().getIdentifier(locationData.getImage(), "drawable", context.getPackageName());
        ivIcon.setImageResource(id);
    }

    /**
     * Needs the context and locationData fields already set, as onCreate does before calling it.
     * Starts both the map load and the detail request, whose results may arrive in either order.
     */
    private void initial() {
        registerReceiver(broadcastReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        setupMap();
        setupDetailView();
        setupSetMapType();
        getDetailLocation();

    }

    /**
     * getMapAsync runs only when no map is held yet. initialMap runs regardless and starts the
     * location flow alongside the map loading.
     */
    private void setupMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (gMap == null) {
            mapFragment.getMapAsync(onMapReadyCallback);
        }
        initialMap();
    }

    /**
     * A null gMap throws before the list is cleared, and the exception is ignored, so the list
     * then keeps its markers.
     */
    private void resetMap() {
        try {
            gMap.clear();
            markers.clear();
        } catch (Exception e) {
        }
    }





    /**
     * Working with Google Map;
     **/
    private void initialMap() {
        // Builds the location client, a one-shot callback and a high-accuracy request. The
        // settings request must be built before startLocationUpdates, which uses it.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        mLocationCallback = new LocationCallback() {
            @SuppressLint("MissingPermission")
            @Override
            public void onLocationResult(LocationResult locationResult) {
                try {
                    super.onLocationResult(locationResult);
                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                    // Updates are removed on the first result, so the camera follows the device
                    // only once; later provider changes can request again through the receiver.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);
                    // Location retrieved.
                    mCurrentLocation = locationResult.getLastLocation();
                    // Whichever animation runs last decides the final view: this zoom-15 jump or
                    // drawMarker's zoom-16 jump to the middle item. If gMap is still null this
                    // throws after updates were already removed, so that fix is dropped.
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 15));

                } catch (Exception e) {
                }
            }
        };

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder
                builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
        startLocationUpdates();

    }

    /**
     * Checks the device settings against mLocationSettingsRequest, and asks for updates only if
     * they already satisfy it.
     */
    private void startLocationUpdates() {
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        // Updates are delivered on the looper of the thread running this listener.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(context, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Casts the failure to ApiException to read its status; only the two codes
                        // below are handled, and any other code does nothing.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case CommonStatusCodes.RESOLUTION_REQUIRED:

                                try {
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Shows the system dialog for changing location settings; its
                                    // result comes back under REQUEST_CHECK_SETTINGS. Turning
                                    // location on also fires the providers-changed receiver, which
                                    // requests updates.
                                    rae.startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                                } catch (IntentSender.SendIntentException sie) {

                                }
                                break;

                            // The settings can't be changed here, so no updates are requested and
                            // the camera is not moved to the device.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                try {
                                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                                } catch (Exception ee) {
                                }
                                break;
                        }
                    }
                });


    }

    /**
     * Sets the default locale and the resources' configuration. onCreate calls it before
     * setContentView so the layout inflates under this locale. Any failure is ignored and leaves
     * the current locale in place.
     */
    private void configLanguage() {
        try {
            Locale locale = new Locale("fa_");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception e) {
        }
    }



    /**
     * Stores the map and applies the raw style and UI settings, including the my-location layer
     * without its button. It then draws markers in case the detail items arrived before the map.
     */
    private final OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap googleMap) {
            gMap = googleMap;
            gMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(NavigationDetailLocationActivity.this, R.raw.style_json));
            gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            gMap.setBuildingsEnabled(true);
            gMap.getUiSettings().setMapToolbarEnabled(true);
            gMap.getUiSettings().setMyLocationButtonEnabled(false);
            gMap.setMaxZoomPreference(30.0f);
            gMap.setMyLocationEnabled(true);
            gMap.getUiSettings().setCompassEnabled(false);
            gMap.setOnCameraIdleListener(onCameraIdleListener);
            drawMarker();
        }
    };

    private final GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configLanguage();
        setContentView(R.layout.activity_navigation_detail_location);
        // Requires the starting intent to carry a ListLocationData parcelable keyed by its class
        // name; an intent without extras throws here.
        locationData = (ListLocationData) getIntent().getExtras().getParcelable(ListLocationData.class.getName());
        mRootView = findViewById(R.id.rootView);
        // Must be set before initial(), because setupDetailView and the settings failure listener
        // use this field.
        context = this;
        initial();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initial().
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

}
