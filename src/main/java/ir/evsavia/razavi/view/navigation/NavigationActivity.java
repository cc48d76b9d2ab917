/*
 * Shows a map screen that finds the user's position, lets them pick an origin and a destination
 * from a server-supplied list of shrine locations, and draws the route between them. Startup runs
 * onCreate → getLocationPermission → initial, which registers a providers-changed receiver, sets
 * up the map and location client, binds the views, and fetches both the shrine list and the
 * suggestion list from NavigationServicesController. Each network call reports through
 * BaseResponseNetwork callbacks that switch to the UI thread before touching views. Location is
 * read as a single fix: the callback removes its own updates after the first result, and the
 * button, the receiver and the settings check each start a new request. Pressing preview validates
 * fromAddress and toAddress, asks the server for route steps, draws markers and a polyline, and
 * lets the user step through the route with a static index.
 */
package ir.evsavia.razavi.view.navigation;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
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
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.BaseResponseNetwork;
import ir.evsavia.razavi.model.DirectionHolyShrine;
import ir.evsavia.razavi.model.LatLngLocation;
import ir.evsavia.razavi.model.ListLocationData;
import ir.evsavia.razavi.model.LocationHolyShrine;
import ir.evsavia.razavi.model.LocationHolyShrineResponse;
import ir.evsavia.razavi.model.SelectItemListener;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.navigation.adapter.SuggestLocationNavigationServiceAdapter;
import ir.evsavia.razavi.view.navigation.controller.NavigationServicesController;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Activity that holds all map, location and route state for the screen; most fields stay null
 * until initial() or a network success fills them.
 */
public class NavigationActivity extends BaseActivity
{
    /**
     * Requested update interval of 10 s; updates are removed after the first fix, so this mostly
     * matters while waiting for that fix.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    /**
     * Updates are never delivered faster than every 2 s, even when other apps request location
     * more often.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = 2000;
    /**
     * Request code handed to startResolutionForResult when the location settings dialog has to be
     * shown.
     */
    public static final int REQUEST_CHECK_SETTINGS = 100;
    /**
     * Request code for the fine-location permission prompt; onRequestPermissionsResult reacts only
     * to this code.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 99;

    private ImageView imgMore;
    private RadioGroup rgMapType;
    private ViewGroup mRoot;
    private GoogleMap gMap;
    private BottomSheetBehavior sheetBehavior;
    private AppCompatTextView tvTitle, tvSubtitle;
    private AppCompatTextView tvFromTitle,
            tvToTitle, btnPreview;
    private RelativeLayout designBottomSheet;
    private LocationRequest mLocationRequest;
    private Activity context;
    /**
     * Markers added by addMarker; cleared together with the map in resetMap.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    private ArrayList<ListLocationData> allListLocation;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;
    /**
     * Last fix from the location callback; stays null until the first result, and checkLocationBy
     * refuses to run until then.
     */
    private Location mCurrentLocation;
    /**
     * While false, the bottom sheet is pushed back to expanded whenever it reaches the hidden
     * state.
     */
    private Boolean hasHidden = true;
    private RecyclerView rvResult;
    /**
     * Index of the route step shown in the text panel. It is static, so it is shared by every
     * instance, and it is reset to 0 by initial() and runDirection().
     */
    private static int locationCurrentPosition;
    private SettingsClient mSettingsClient;
    /**
     * Chosen origin and destination; fromAddress can also be set by isValidLocation, and toAddress
     * is cleared whenever the origin changes.
     */
    private LocationHolyShrine fromAddress, toAddress;
    /**
     * Shrine list from getAllLocations; null until that call succeeds, and used for the picker and
     * for name matching.
     */
    private ArrayList<LocationHolyShrine> allDataHolyShrine;
    /**
     * Route steps from the direction call, in order; read by drawDirectionView and
     * setupTextDirectionView.
     */
    private ArrayList<DirectionHolyShrine> directionData;

    /**
     * Restarts location updates when the providers-changed broadcast arrives and the
     * allowed-providers setting lists at least one provider; a null or empty setting means none is
     * enabled.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @Override
        @SuppressLint("MissingPermission")
        public void onReceive(Context context, Intent intent)
        {
            if (intent.getAction().matches(LocationManager.PROVIDERS_CHANGED_ACTION))
            {
                // The setting is a comma-separated provider list, so any non-empty value means
                // some provider is on.
                String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                if (locationProviders != null && !locationProviders.equals(""))
                {
                    // Because the callback removes itself after one result, each provider change
                    // produces one new fix and camera move.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                }
            }
        }
    };

    /**
     * Configures the map once it is ready and stores it in gMap; calls on gMap made before this
     * point throw and are swallowed by the surrounding try blocks.
     */
    private final OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback()
    {
        @Override
        @SuppressLint("MissingPermission")
        public void onMapReady(final GoogleMap googleMap)
        {
            gMap = googleMap;
            // The style comes from a raw JSON resource and is applied before the map type is set.
            gMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(NavigationActivity.this, R.raw.style_json));
            // 4 is GoogleMap.MAP_TYPE_HYBRID, the same type the map-type radio group selects for
            // any choice other than rbMapSimple.
            gMap.setMapType(4);
            gMap.setBuildingsEnabled(true);
            gMap.getUiSettings().setMapToolbarEnabled(true);
            // The built-in button is off; fabMyLocation calls startLocationUpdates instead, which
            // also runs the settings check.
            gMap.getUiSettings().setMyLocationButtonEnabled(false);
            gMap.setMaxZoomPreference(30);
            // Needs the fine-location permission; this callback is only registered from initial(),
            // which runs after that permission is granted, hence the lint suppression.
            gMap.setMyLocationEnabled(true);
            gMap.getUiSettings().setCompassEnabled(false);
            gMap.setOnCameraIdleListener(onCameraIdleListener);

            // Opens on a fixed coordinate at zoom 16; the first location fix later moves the
            // camera to the user at zoom 15.
            gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(36.287797, 59.615497), 16F));
        }
    };
    /**
     * Idle listener with an empty body; it is set again from the location callback and the
     * settings failure paths, replacing any other idle listener on the map.
     */
    private final GoogleMap.OnCameraIdleListener onCameraIdleListener = new GoogleMap.OnCameraIdleListener()
    {
        @Override
        public void onCameraIdle()
        {
        }
    };

    /**
     * Moves to the previous route step and redraws the panel; the button is hidden at index 0, so
     * the index does not go below zero through the UI.
     */
    private void onPreviousClick(View view)
    {
        locationCurrentPosition--;
        setupTextDirectionView(true);
    }

    /**
     * Moves to the next route step; if the index passes the last step, setupTextDirectionView
     * catches the out-of-range read and hides the panel.
     */
    private void onNextClick(View view)
    {
        locationCurrentPosition++;
        setupTextDirectionView(true);
    }

    /**
     * Adds a marker drawn from a layout with the title rendered into a bitmap, and records it in
     * markers. Any failure, such as gMap being null, is swallowed and simply leaves the marker
     * out.
     */
    private void addMarker(String title, LatLng point)
    {
        try
        {
            RadioGroup rgMapType = (RadioGroup) findViewById(R.id.rgMapType);
            // The simple map type uses the night marker layout, every other choice uses the normal
            // one; for example with rbMapSimple checked the marker is inflated from
            // navigation_base_row_marker_night.
            int layoutId = rgMapType.getCheckedRadioButtonId() == R.id.rbMapSimple ? R.layout.navigation_base_row_marker_night : R.layout.navigation_base_row_marker;
            UtilCustomMarker cml = new UtilCustomMarker(NavigationActivity.this);
            Bitmap markerBitmap = cml.getMarkerBitmapFromView(layoutId, title);
            GoogleMap base = gMap;
            Marker marker = base.addMarker(new MarkerOptions()
                    .position(point).snippet(title).title(title)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)));
            // Kept so resetMap can drop the list together with the map contents.
            markers.add(marker);
        }
        catch (Exception ignored) {}
    }

    /**
     * Asks the server for the place name at the current fix and puts it in the origin field. It
     * returns early with a toast when no fix has arrived yet.
     */
    private void checkLocationBy()
    {
        if (mCurrentLocation == null)
        {
            shortToast(R.string.please_wait_till_detect_your_location);
            return;
        }
        // Coordinates are sent as decimal strings, for example 36.2877 becomes "36.2877".
        String latitude = String.valueOf(mCurrentLocation.getLatitude());
        String longitude = String.valueOf(mCurrentLocation.getLongitude());
        new NavigationServicesController(NavigationActivity.this).checkLocationBy(latitude, longitude, new BaseResponseNetwork<String>()
        {
            @Override
            public void onErrorInternetConnection()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The retry button calls checkLocationBy again, which re-reads
                        // mCurrentLocation, so a retry uses the newest fix.
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                checkLocationBy();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish()
            {
                // Loading is hidden in onFinish, which covers success and every error path alike.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onNoData(final String message)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), message, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                checkLocationBy();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStart()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showLoading();
                    }
                });
            }

            @Override
            public void onError(final String msg)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), msg, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                checkLocationBy();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(String data)
            {
                // The name is copied to a final local so the UI-thread runnable can capture it.
                final String locationName = data;
                runOnUiThread(new Runnable()
                {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run()
                    {
                        // isValidLocation also sets fromAddress to the matching shrine, so a
                        // recognized name makes the current position the route origin.
                        if (isValidLocation(locationName))
                        {
                            tvFromTitle.setText(locationName);
                        }
                        else
                        {
                            // An unmatched name shows the unknown text and leaves fromAddress
                            // unchanged.
                            tvFromTitle.setText(R.string.unKnow);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sets the default locale and this activity's resource configuration before the layout is
     * inflated, so strings and layout direction follow it; any exception is ignored and the device
     * locale stays.
     */
    private void configLanguage()
    {
        try
        {
            // The locale is built from the string exactly as given and becomes the JVM default,
            // which also affects String.format elsewhere.
            Locale locale = new Locale("fa_");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // updateConfiguration changes the configuration of this activity's Resources in place.
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
        catch (Exception ignored) {}
    }

    /**
     * Adds one marker per route step at its center and builds one polyline through each center
     * followed by that step's door, if any. For two steps that both have doors the line runs
     * center0 → door0 → center1 → door1.
     */
    private void drawDirectionView()
    {
        // Draw the route path and its markers on the map
        try
        {
            ArrayList<LatLng> points = new ArrayList<>();
            PolylineOptions lineOptions = new PolylineOptions();
            lineOptions.width(18.0f);
            lineOptions.color(getResources().getColor(R.color.colorPrimaryDark));
            for (int i = 0; i < directionData.size(); i++)
            {
                LatLngLocation posCenter = directionData.get(i).getGps().getCenter();
                LatLngLocation posDoor = directionData.get(i).getDoor();
                // A step without a center ends the method before the polyline is added, so markers
                // already placed stay but no line is drawn.
                if (posCenter == null)
                    return;

                // set Marker center
                LatLng ltLng = new LatLng(Double.parseDouble(posCenter.getLat()), Double.parseDouble(posCenter.getLng()));
                addMarker(directionData.get(i).getName(), ltLng);
                lineOptions.add(ltLng);

                // Only the first step moves the camera, to zoom 17.
                if (i == 0)
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ltLng, 17f));
                points.add(ltLng);

                // add door point to the path
                if (posDoor != null)
                {
                    // Door coordinates are parsed from strings too; a NumberFormatException lands
                    // in the catch and, like a missing center, skips the polyline.
                    LatLng ltLngDoor = new LatLng(Double.parseDouble(posDoor.getLat()), Double.parseDouble(posDoor.getLng()));
                    points.add(ltLngDoor);
                    lineOptions.add(ltLngDoor);
                }
            }
            // The polyline is added once, after all points are collected.
            gMap.addPolyline(lineOptions);
        }
        catch (Exception ignored) {}
    }

    /**
     * Loads the suggestion list shown in the horizontal RecyclerView. No loading indicator is
     * shown, since onStart and onFinish run empty bodies; a no-data reply offers only closing the
     * activity.
     */
    private void getAllListLocations()
    {
        new NavigationServicesController(NavigationActivity.this).getListLocation(new BaseResponseNetwork<ArrayList<ListLocationData>>()
        {
            @Override
            public void onErrorInternetConnection()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Retry calls this method again, issuing a fresh request.
                                getAllListLocations();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish()
            {
                runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {

                                }
                            });
            }

            @Override
            public void onNoData(final String message)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), message, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStart()
            {
                runOnUiThread(new Runnable()
                            {
                                @Override
                                public void run()
                                {

                                }
                            });
            }

            @Override
            public void onError(final String msg)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), msg, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getAllListLocations();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<ListLocationData> data)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The list must be assigned before setupRecyclerViewSuggestLocation, which
                        // builds the adapter from this field.
                        allListLocation = data;
                        setupRecyclerViewSuggestLocation();
                    }
                });
            }
        });
    }

    /**
     * Loads the full shrine list used by the picker and by isValidLocation, showing the loading
     * overlay while the request runs. Until it succeeds allDataHolyShrine stays null.
     */
    private void getAllLocations()
    {
        new NavigationServicesController(NavigationActivity.this).getAllLocations(new BaseResponseNetwork<ArrayList<LocationHolyShrine>>()
        {
            @Override
            public void onErrorInternetConnection()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getAllLocations();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFinish()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        hideLoading();
                    }
                });
            }

            @Override
            public void onNoData(final String message)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showDialogErrorAndFinish(getBaseContext(), message, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                finish();
                            }
                        });
                    }
                });
            }

            @Override
            public void onStart()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        showLoading();
                    }
                });
            }

            @Override
            public void onError(final String msg)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // On a server error this path uses showDialogError with a retry, while the
                        // other failure paths use showDialogErrorAndFinish.
                        showDialogError(getBaseContext(), msg, mRoot, new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                getAllLocations();
                            }
                        });
                    }
                });
            }

            @Override
            public void onSuccess(final ArrayList<LocationHolyShrine> data)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Stored only; the picker and isValidLocation read it later.
                        allDataHolyShrine = data;
                    }
                });
            }
        });
    }

    /**
     * Continues straight into initial() when fine location is already granted; otherwise the
     * prompt's answer arrives in onRequestPermissionsResult.
     */
    private void getLocationPermission()
    {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        {
            initial();
        }
        else
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Order matters: setupMap creates the location and settings clients that the receiver, the
     * my-location button and startLocationUpdates use. The receiver is registered first, but its
     * broadcasts are delivered on the main thread, so they run after this method has finished.
     */
    private void initial()
    {
        this.registerReceiver(this.broadcastReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        // Clears a step index left over from an earlier instance, since the field is static.
        locationCurrentPosition = 0;
        setupMap();
        setupSetMapType();
        setupNavigation();
        setupMyLocation();

        // Both lists are requested in parallel; neither waits for the other.
        getAllLocations();
        getAllListLocations();
    }

    /**
     * Creates the location and settings clients, a one-shot location callback, and a high-accuracy
     * request, then starts the first settings check and fix.
     */
    private void initialMap()
    {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        mSettingsClient = LocationServices.getSettingsClient(this);
        // Each result is used once: the callback removes its own updates, stores the fix and
        // centers the camera.
        mLocationCallback = new LocationCallback()
        {
            @Override
            @SuppressLint("MissingPermission")
            public void onLocationResult(LocationResult locationResult)
            {
                try
                {
                    super.onLocationResult(locationResult);
                    // If the map is not ready yet, this call throws before updates are removed, so
                    // updates keep arriving until one comes after the map is ready.
                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                    // Removing updates here makes every request yield a single fix.
                    mFusedLocationClient.removeLocationUpdates(mLocationCallback);

                    mCurrentLocation = locationResult.getLastLocation();
                    LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                    // Zoom 15 is used for the user's position, wider than the 16 of the opening
                    // view.
                    gMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15F));
                }
                catch (Exception ignored)
                {

                }
            }
        };

        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // The settings request carries the same LocationRequest, so the settings check asks for
        // high-accuracy capability.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();

        startLocationUpdates();
    }

    /**
     * Returns true for the first shrine whose name contains the given text and stores that shrine
     * in fromAddress. For example "Gate" matches a shrine named "North Gate". An empty string
     * matches the first item, and a null list or a null item name throws, is caught, and gives
     * false.
     */
    private boolean isValidLocation(String name)
    {
        try
        {
            for (LocationHolyShrine item : allDataHolyShrine)
            {
                if (item.getName().contains(name))
                {
                    fromAddress = item;
                    return true;
                }
            }
        }
        catch (Exception ignored)
        {

        }
        return false;
    }

    private void resetMap()
    {
        try
        {
            // clear() removes every marker and polyline from the map; the markers list is then
            // emptied to match.
            gMap.clear();
            markers.clear();
        }
        catch (Exception ignored) {}
    }

    /**
     * Clears the map and step index, checks that both ends are chosen, then requests and draws the
     * route. A missing end shows a snack bar with an empty action and stops.
     */
    private void runDirection()
    {
        resetMap();
        locationCurrentPosition = 0;
        if (fromAddress == null)
        {
            showSnackBarError(this, getString(R.string.whereAreYou), mRoot, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                }
            });
            return;
        }

        if (toAddress == null)
        {
            showSnackBarError(this, getString(R.string.whereAreYouGoing), mRoot, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                }
            });
            return;
        }

        // Only the shrine ids are sent; the server returns the ordered steps between them.
        new NavigationServicesController(NavigationActivity.this).direction(fromAddress.getId(), toAddress.getId(),
                new BaseResponseNetwork<ArrayList<DirectionHolyShrine>>()
                {
                    @Override
                    public void onErrorInternetConnection()
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                showDialogErrorAndFinish(getBaseContext(), getString(R.string.msg_check_internet_connection), mRoot, new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        // The retry buttons on this request reload the shrine list
                                        // rather than resending the route request.
                                        getAllLocations();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFinish()
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                hideLoading();
                            }
                        });
                    }

                    @Override
                    public void onNoData(final String message)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                showDialogErrorAndFinish(getBaseContext(), message, mRoot, new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        getAllLocations();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onStart()
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                showLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(final String msg)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                showDialogErrorAndFinish(getBaseContext(), msg, mRoot, new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        getAllLocations();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final ArrayList<DirectionHolyShrine> data)
                    {
                        runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // Steps are stored before drawing because drawDirectionView and
                                // setupTextDirectionView both read the field; the text starts at
                                // step 0, set earlier in runDirection.
                                directionData = data;
                                drawDirectionView();
                                setupTextDirectionView(true);
                            }
                        });
                    }
                });
    }

    /**
     * Rotates the more arrow with the sheet state: 0° when expanded, 180° when collapsed.
     */
    private void setCallBackSheetBehavior()
    {
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState)
            {
                switch (newState)
                {
                    case BottomSheetBehavior.STATE_EXPANDED:
                        imgMore.animate().rotation(0).start();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        imgMore.animate().rotation(180).start();
                        break;
                    case BottomSheetBehavior.STATE_HIDDEN:
                        // With hasHidden false the sheet cannot stay hidden; it is put back to
                        // expanded at once.
                        if (!hasHidden)
                        {
                            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
        });
    }

    /**
     * Requests the map asynchronously only once, while gMap is null; location setup runs each time
     * and does not wait for the map.
     */
    private void setupMap()
    {
        if (gMap == null)
        {
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(onMapReadyCallback);
        }
        initialMap();
    }

    /**
     * Each press runs a new settings check and, on success, a single new fix that recenters the
     * camera.
     */
    private void setupMyLocation()
    {
        FloatingActionButton fabMyLocation = (FloatingActionButton) findViewById(R.id.fabMyLocation);
        fabMyLocation.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("MissingPermission")
            @Override
            public void onClick(final View v)
            {
               startLocationUpdates();
            }
        });
    }

    /**
     * Binds the origin, destination, preview and title views and sets their starting hints and
     * text.
     */
    private void setupNavigation()
    {
        tvFromTitle = (AppCompatTextView) findViewById(R.id.tvFromTitle);
        tvToTitle = (AppCompatTextView) findViewById(R.id.tvToTitle);
        btnPreview = (AppCompatTextView) findViewById(R.id.btnPreview);
        tvTitle = (AppCompatTextView) findViewById(R.id.tvTitle);

        tvFromTitle.setHint(R.string.whereAreYou);
        tvToTitle.setHint(R.string.whereAreYouGoing);
        tvTitle.setText(R.string.unKnow);

        // The origin and destination fields open the same picker, told apart by the boolean passed
        // to showModal.
        tvFromTitle.setOnClickListener(view -> onFromAddressClick(view));
        tvToTitle.setOnClickListener(view -> onToAddressClick(view));
        btnPreview.setOnClickListener(view -> onPreviewClick(view));
    }

    /**
     * Builds the horizontal suggestion list from allListLocation; any exception hides the list
     * instead of showing a partial one.
     */
    private void setupRecyclerViewSuggestLocation()
    {
        try
        {
            rvResult = (RecyclerView) findViewById(R.id.rvResult);
            rvResult.setVisibility(View.VISIBLE);
            // setHasFixedSize lets RecyclerView skip relayout when items change but the list's
            // size does not.
            rvResult.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            rvResult.setLayoutManager(layoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());

            SuggestLocationNavigationServiceAdapter mAdapter = new SuggestLocationNavigationServiceAdapter(this, allListLocation);
            mAdapter.setOnSelectItem(new SelectItemListener<ListLocationData>()
            {
                @Override
                public void onSelectItem(ListLocationData item, int position)
                {
                    Intent intent = new Intent(NavigationActivity.this, NavigationDetailLocationActivity.class);
                    // The item is stored under its class name as key; the detail activity must
                    // read it back under the same key.
                    intent.putExtra(ListLocationData.class.getName(), item);
                    startActivity(intent);
                }
            });

            rvResult.setAdapter(mAdapter);
        }
        catch (Exception ex)
        {
            rvResult.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between normal and hybrid map types; the checked button also decides the marker
     * layout in addMarker.
     */
    private void setupSetMapType()
    {
        rgMapType = (RadioGroup) findViewById(R.id.rgMapType);
        rgMapType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                if (checkedId == R.id.rbMapSimple)
                    gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                else
                    gMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            }
        });
    }

    /**
     * Shows or hides the step panel for locationCurrentPosition. With 3 steps at index 0 the text
     * is "از A به B", Prev is hidden and Next shown; at index 2 reading step 3 throws, so only the
     * step name is shown and Next is hidden. Any other exception hides the whole panel.
     */
    private void setupTextDirectionView(boolean visible)
    {
        RelativeLayout layoutTextDirection = (RelativeLayout) findViewById(R.id.layoutTextDirection);
        try
        {
            if (!visible)
            {
                layoutTextDirection.setVisibility(View.GONE);
                return;
            }

            layoutTextDirection.setVisibility(View.VISIBLE);
            final String locationNameCurrent = directionData.get(locationCurrentPosition).getName();
            AppCompatTextView tvNameLocation = (AppCompatTextView) findViewById(R.id.tvNameLocation);
            AppCompatTextView btnPrev = (AppCompatTextView) findViewById(R.id.btnPrev);
            AppCompatTextView btnNext = (AppCompatTextView) findViewById(R.id.btnNext);

            try
            {
                // Persian "from … to …" text naming this step and the next; the catch covers the
                // last step, where index+1 is out of range.
                tvNameLocation.setText(String.format("%s %s %s %s", "از", locationNameCurrent, "به", directionData.get(locationCurrentPosition+1).getName()));
            }
            catch (Exception ex)
            {
                tvNameLocation.setText(locationNameCurrent);
            }

            // The index > 0 check keeps Next visible on a single-step route; stepping past it
            // makes the next read throw and hides the panel.
            if (locationCurrentPosition > 0 &&
                    locationCurrentPosition == directionData.size() - 1)
            {
                btnNext.setVisibility(View.GONE);
            }
            else
            {
                btnNext.setVisibility(View.VISIBLE);
            }

            if (locationCurrentPosition == 0)
            {
                btnPrev.setVisibility(View.GONE);
            }
            else
            {
                btnPrev.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on each call, replacing the previous ones.
            btnPrev.setOnClickListener(view -> onPreviousClick(view));
            btnNext.setOnClickListener(view -> onNextClick(view));
        }
        catch (Exception ignored)
        {
            layoutTextDirection.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the shrine picker for the origin or the destination, updates the chosen end, and fills
     * the title once both ends are set.
     */
    private void showModal(boolean boolFromAddress)
    {
        final boolean isFromAddress = boolFromAddress;
        // The current origin is passed in so the picker can show it; the shrine list is wrapped in
        // a response object and may still be null.
        final NavigationLocationFavoriteBSF locationFavoriteBSF = NavigationLocationFavoriteBSF.newInstance(isFromAddress, new LocationHolyShrineResponse(allDataHolyShrine), fromAddress);
        locationFavoriteBSF.setConfig(new SelectItemListener<LocationHolyShrine>()
        {
            @Override
            public void onSelectItem(LocationHolyShrine item, int position)
            {
                locationFavoriteBSF.dismiss();
                if (item != null)
                {
                    if (isFromAddress)
                    {
                        fromAddress = item;
                        tvFromTitle.setText(item.getName());
                        // A new origin clears the destination, so a route is never requested for
                        // an old destination with a new origin.
                        tvToTitle.setText("");
                        toAddress = null;
                    }
                    else
                    {
                        toAddress = item;
                        tvToTitle.setText(item.getName());
                    }
                }
                else
                {
                    // A null item means the current position is wanted; the server lookup sets
                    // fromAddress only if the returned name matches a shrine.
                    checkLocationBy();
                }

                if (fromAddress != null && toAddress != null)
                {
                    // The title is built from the field texts, not from the shrine objects, so it
                    // shows whatever the fields display.
                    tvTitle.setText(String.format("%s %s %s %s", "از", tvFromTitle.getText().toString(), "به", tvToTitle.getText().toString()));
                }
            }
        });
        // The fragment is shown with an empty tag.
        locationFavoriteBSF.show(getSupportFragmentManager(), "");
    }

    /**
     * Checks that device settings meet the request before asking for a fix. On failure it either
     * opens the system resolution dialog or leaves things as they are when settings cannot be
     * changed.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates()
    {
        // Begin by checking if the device has the necessary location settings.
        mSettingsClient.checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(this, new OnSuccessListener<LocationSettingsResponse>()
                {
                    @Override
                    @SuppressLint("MissingPermission")
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse)
                    {
                        // Updates are delivered on the calling thread's looper, here the main
                        // thread, so the callback can touch the map.
                        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    }
                })
                .addOnFailureListener(context, new OnFailureListener()
                {
                    @Override
                    public void onFailure(@NonNull Exception e)
                    {
                        // Failures from the settings client arrive as ApiException, whose status
                        // code picks the branch.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode)
                        {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try
                                {
                                    // Show the dialog by calling startResolutionForResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Uses the activity stored in context during onCreate to show
                                    // the dialog; its answer comes back with
                                    // REQUEST_CHECK_SETTINGS.
                                    rae.startResolutionForResult(context, REQUEST_CHECK_SETTINGS);
                                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                                }
                                catch (IntentSender.SendIntentException sie)
                                {
                                }
                                break;
                            // Settings cannot be fixed from the app here, so no dialog is shown
                            // and no fix is requested.
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                try
                                {
                                    gMap.setOnCameraIdleListener(onCameraIdleListener);
                                }
                                catch (Exception ignored)
                                {

                                }
                                break;
                        }
                    }
                });
    }

    /**
     * The three click handlers forward to the picker or to the route request.
     */
    private void onFromAddressClick(View view)
    {
        showModal(true);
    }

    private void onToAddressClick(View view)
    {
        showModal(false);
    }

    private void onPreviewClick(View view)
    {
        runDirection();
    }

    /*
     * Override methods
     * */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // configLanguage runs before setContentView so inflation sees the new locale.
        super.onCreate(savedInstanceState);
        configLanguage();
        setContentView(R.layout.activity_navigation);

        // context must be set before getLocationPermission, since initial() leads to
        // startLocationUpdates, which uses it for the failure listener and the resolution dialog.
        context = this;
        // mRoot is the parent for every error dialog and snack bar shown by this screen.
        mRoot = (ViewGroup) findViewById(R.id.rootView);
        getLocationPermission();
    }

    @Override
    protected void onDestroy()
    {
        try
        {
            // Unregistering throws when the receiver was never registered, as happens when
            // permission was denied and initial() never ran; the exception is ignored.
            unregisterReceiver(broadcastReceiver);
        }
        catch (Exception ignored) {}
        super.onDestroy();
    }

    /**
     * Overrides the BaseActivity hook with no action.
     */
    @Override
    public void performRequest()
    {

    }

    /**
     * Rechecks the permission itself rather than reading grantResults; granted continues into
     * initial(), denied closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION)
        {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED)
            {
                initial();
            }
            else
            {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
