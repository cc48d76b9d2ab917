/*
 * Runs a Mapbox map screen that shows resort markers, an appointment destination, searched places,
 * meal points and a draggable-pin location picker. onCreateView inflates the layout, wires the
 * buttons and asks for the map asynchronously. onMapReady then sets zoom limits, applies the
 * style, starts the location engine and queues a resort-list job, whose reply comes back through
 * onMessageEvent while the fragment is registered on EventBus between onStart and onStop. In
 * picker mode, every camera move updates mLastLocation, and the submit button reports that point
 * to the registered IMapFragmentCallback. The appointment time is built by a date picker, then a
 * time picker, and is read back through getAppointmentTime.
 */
package ir.evsavia.razavi.view.map;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.Marker;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.exceptions.InvalidLatLngBoundsException;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.maps.UiSettings;

import f.c.a.c;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.util.DateFormatter;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ResortListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.map.GetResortListJob;
import ir.evsavia.razavi.model.Resort;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.components.CountDownTimerTextView;
import ir.evsavia.razavi.view.components.datetimepicker.DatePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.datetimepicker.TimePickerBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.map.picker.IMapFragmentCallback;
import ir.evsavia.razavi.view.map.picker.IMyMapViewCallback;
import ir.evsavia.razavi.view.map.picker.MyMapView;

import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is itself the map-ready callback, the long-click listener and the location-engine
 * callback, so onMapReady, onMapLongClick, onSuccess and onFailure below are all called by the
 * Mapbox SDK.
 */
public class NewMapFragment extends BaseFragment
        implements OnMapReadyCallback, MapboxMap.OnMapLongClickListener, LocationEngineCallback<LocationEngineResult> {
    public static final float DEFAULT_ZOOM_LEVEL = 15f;
    /**
     * Besides framing Karbala, this zoom level is also used for the first camera view over Mashhad
     * in onMapReady.
     */
    public static final float KARBALA_ZOOM_LEVEL = 10f;
    public static final LatLng MASHHAD = new LatLng(36.242418, 59.601396);
    public static final LatLng HARAM = new LatLng(36.288022, 59.615575);
    public static final LatLng KARBALA = new LatLng(32.543796, 44.081639);

    /**
     * Static, so the resort toggle's state is shared by every instance of this fragment and
     * outlives the fragment itself. onMapReady reads it to decide whether to fetch resorts, and
     * toggleResortVisibility flips it.
     */
    public static boolean resortVisible = true;
    private MyMapView mMapView;
    /**
     * Request code passed to requestPermissions by getLocationPermission.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    private MapboxMap mMapBoxMap;
    private MapBottomInfoCard mMapBottomInfoCard;
    /**
     * Identifies the resort-list job, so onMessageEvent can pick its reply out of every
     * ResponseEvent posted on the bus.
     */
    private static final int JOB_ID_GET_RESORT = 106003;


    private Style mapStyle;
    /**
     * While true, the centre pin and submit layout are visible, and map touches no longer hide the
     * bottom card.
     */
    private boolean mIsInLocationPickerMode;
    /**
     * Becomes true on the first location fix and is never reset. Until then, tapping my-location
     * shows a wait toast.
     */
    private boolean mIsLocationFound;
    /**
     * Set through registerCallback. The submit listener checks it for null, but focusOnMyLocation
     * calls it directly, so a callback must be registered before the my-location button is used.
     */
    private IMapFragmentCallback mIMapFragmentCallback;

    /**
     * Holds the running pin animation, so a new touch can cancel it before starting the opposite
     * one, rather than two sets animating the same properties.
     */
    private AnimatorSet mAnimatorSet;

    private ImageView mImageView;
    private ImageView mXImageView;
    /**
     * The camera target, refreshed on every camera move. It is the point reported when a location
     * is submitted.
     */
    private LatLng mLastLocation;
    private Marker mDestinationMarker;
    /**
     * Marker of the last searched place. While it is non-null, location fixes do not move the
     * camera, and the back press removes it.
     */
    private Marker mSearchedMarker;

    private TextView mAppointmentTextView;
    private CountDownTimerTextView mCountDownTimerTextView;

    private View mLocationSubmitLayout;
    private View mRootView;

    private Map<Integer, Marker> mUserToMarkerMap = new HashMap<>();
    private List<BaseRecyclerViewModel> mModelList = new ArrayList<>();
    /**
     * May be set before the map is ready. onMapReady then draws its marker.
     */
    private LatLng mDestinationLocation;
    /**
     * Becomes true only once a time has been picked. Until then getAppointmentTime reports 0.
     */
    private boolean isConfirmed = false;

    /**
     * The date fields are filled by onDatePicked and the time fields by onTimePicked, in that
     * order.
     */
    private Calendar mAppointmentDate = Calendar.getInstance();
    private List<Resort> resorts = new ArrayList<>();
    private List<Marker> mResortMarkers = new ArrayList<>();
    /**
     * Outside picker mode, any touch hides the bottom card. ACTION_DOWN lifts the pin and fades in
     * the X mark, ACTION_UP drops the pin and fades the mark out, and other actions such as MOVE
     * start no animation.
     */
    private IMyMapViewCallback mMyMapViewCallback = new IMyMapViewCallback() {
        @Override
        public void onTouchEvent(MotionEvent motionEvent) {
            if (!mIsInLocationPickerMode) {
                mMapBottomInfoCard.showBottomCardView(false);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (mAnimatorSet != null) {
                    mAnimatorSet.cancel();
                }
                mAnimatorSet = new AnimatorSet();
                mAnimatorSet.setDuration(200);
                mAnimatorSet.playTogether(
                        ObjectAnimator.ofFloat(mImageView, getActivity().getResources().getString(R.string.translationY),
                                0 - ImageLoader.dpToPx(getActivity().getApplicationContext(), 10)),
                        ObjectAnimator.ofFloat(mXImageView, getActivity().getResources().getString(R.string.alpha), 1));
                mAnimatorSet.start();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                if (mAnimatorSet != null) {
                    mAnimatorSet.cancel();
                }
                mAnimatorSet = new AnimatorSet();
                mAnimatorSet.setDuration(200);
                mAnimatorSet.playTogether(ObjectAnimator
                                .ofFloat(mImageView, getActivity().getResources().getString(R.string.translationY), 0),
                        ObjectAnimator.ofFloat(mXImageView, getActivity().getResources().getString(R.string.alpha), 0));
                mAnimatorSet.start();
            }
        }
    };
    /**
     * Reports the current camera target, or (-1, -1) when none is known, then leaves picker mode.
     * With no callback registered, a click does nothing and picker mode stays on.
     */
    private View.OnClickListener mLocationSubmitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mIMapFragmentCallback != null) {
                if (mLastLocation != null) {
                    mIMapFragmentCallback.onLocationPicked(
                            new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
                } else {
                    mIMapFragmentCallback.onLocationPicked(new LatLng(-1, -1));
                }
                startPickerMode(false);
            }
        }
    };
    /**
     * Only onGlobalLayout acts: it pads the zoom button layout by the card height it receives, so
     * the buttons sit above the card.
     */
    private MapBottomInfoCard.IMapBottomInfoCardCallBack mIMapBottomInfoCardCallBack =
            new MapBottomInfoCard.IMapBottomInfoCardCallBack() {
                @Override
                public void onCall() {
                }

                @Override
                public void onMessage() {

                }

                @Override
                public void onGlobalLayout(int padding) {
                    mRootView.findViewById(R.id.zoom_button_layout).setPadding(0, 0, 0, padding);
                }
            };

    /**
     * Handles the map control buttons. The directions and user-list buttons also use this listener
     * but match no case, so their clicks fall to default and do nothing.
     */
    private View.OnClickListener mControlButtonOnClickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("MissingPermission")
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.map_zoom_out_button:
                    if (mMapBoxMap != null) {
                        // Each zoom click resets the zoom range to 5–18, narrowing the 3–18 range
                        // set in onMapReady. For example, after one zoom-out click the camera can
                        // no longer go below zoom 5.
                        mMapBoxMap.setMaxZoomPreference(18);
                        mMapBoxMap.setMinZoomPreference(5);
                        mMapBoxMap.moveCamera(CameraUpdateFactory.zoomOut());
                    }
                    break;
                case R.id.map_zoom_in_button:
                    if (mMapBoxMap != null) {
                        mMapBoxMap.setMaxZoomPreference(18);
                        mMapBoxMap.setMinZoomPreference(5);
                        mMapBoxMap.moveCamera(CameraUpdateFactory.zoomIn());
                    }
                    break;

                case R.id.map_my_location_button:
                    // On the first tap without permission, this only triggers the permission
                    // prompt, and the camera does not move.
                    if (getLocationPermission()) {
                        focusOnMyLocation();
                    }
                    break;
                case R.id.haram_button:
                    if (mMapBoxMap != null) {
                        // The camera moves to the point first, then animates the zoom to 15, the
                        // same value as DEFAULT_ZOOM_LEVEL.
                        mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(HARAM));
                        mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(15));
                    }
                    break;

                case R.id.karbala_button:
                    if (mMapBoxMap != null) {
                        mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(KARBALA));
                        // 10 matches KARBALA_ZOOM_LEVEL.
                        mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(10));
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private boolean mIsAmaken;
    private boolean mMealDestinationSet = false;
    private boolean mShowMeals = false;
    private long mAppointmentTime;

    /**
     * Returns false, so the long click is not consumed and nothing else happens.
     */
    @Override
    public boolean onMapLongClick(@NonNull LatLng point) {
        return false;
    }

    private static final int CAMERA_ANIMATION_DURATION = 1000;

    /**
     * Fits the camera to the bounds, leaving the given padding in pixels as left, top, right and
     * bottom. It does nothing while the map or the bounds are null.
     */
    private void animateCameraBoundingBox(LatLngBounds latLngBounds, int duration, int[] padding) {
        if (mMapBoxMap != null && latLngBounds != null) {
            CameraPosition newCameraPosition = mMapBoxMap.getCameraForLatLngBounds(latLngBounds, padding);
            mMapBoxMap.animateCamera(CameraUpdateFactory.newCameraPosition(newCameraPosition), duration);
        }
    }

    /**
     * Needs both the map and a loaded style, because the activation options are built from
     * mapStyle. onStyleLoaded calls it only when fine location is already granted.
     */
    @SuppressLint("MissingPermission")
    private void enableLocationComponent() {
        if (mMapBoxMap != null && mapStyle != null) {
            LocationComponent locationComponent = mMapBoxMap.getLocationComponent();
            locationComponent.activateLocationComponent(
                    LocationComponentActivationOptions.builder(getActivity(), mapStyle).build());
            locationComponent.setLocationComponentEnabled(true);
        }
    }

    /**
     * Click handler for the top appointment bar. It acts only when a destination has been set: it
     * centres on it at zoom 15 and hides the bottom card.
     */
    private void focusOnDestination(View view) {
        if (mDestinationLocation != null) {
            mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(mDestinationLocation));
            mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
            mMapBottomInfoCard.showBottomCardView(false);
        }
    }

    /**
     * Shows the resort button, tries to turn on location services when permission is held, and
     * then, if location is enabled, notifies the callback and centres on the engine's last known
     * location. A null last location leaves the camera where it is.
     */
    @SuppressLint("MissingPermission")
    private void focusOnMyLocation() {
        mRootView.findViewById(R.id.resort).setVisibility(View.VISIBLE);
        if (mMapBoxMap != null) {
            PrefSettings.getInstance(getActivity()).getSendLocationTillTime();
            if (getLocationPermission()) {
                LocationUtils.enableLocationService(getActivity());
            }
            if (LocationUtils.isLocationEnabled(getActivity())) {
                if (!mIsLocationFound) {
                    shortToast(R.string.please_wait_till_detect_your_location);
                }
                if (getLocationPermission()) {
                    mIMapFragmentCallback.onMyLocationClicked();
                    if (mLocationEngine != null) {
                        mLocationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
                            @Override
                            public void onSuccess(LocationEngineResult result) {
                                if (result.getLastLocation() != null) {
                                    LatLng myLocation = new LatLng(result.getLastLocation().getLatitude(),
                                            result.getLastLocation().getLongitude());
                                    mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(myLocation));
                                    mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Exception exception) {

                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Rasterises a drawable at one third of its intrinsic size. For example, a 96×96 drawable
     * becomes a 32×32 ARGB_8888 bitmap. Because of integer division, a drawable under 3 px on
     * either side gives a 0 dimension, and Bitmap.createBitmap throws IllegalArgumentException.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // Before Lollipop, the drawable is wrapped and mutated through DrawableCompat so that
        // compat behaviour applies to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth() / 3, drawable.getIntrinsicHeight() / 3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Returns whether fine location is granted now. If it is not, it also fires the system
     * permission request, whose answer arrives later, so false means "not yet" and not necessarily
     * "denied".
     */
    private boolean getLocationPermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            requestPermissions(new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
            return false;
        }
    }

    // Hides the map's attribution and logo views through reflection on UiSettings
    private void hideAttributionsView() {
        UiSettings settings = mMapBoxMap.getUiSettings();
        // The field names are read from string resources. Any failure, such as a missing field or
        // a null view, is caught and printed, and the views stay visible.
        try {
            Field request =
                    UiSettings.class.getDeclaredField(getActivity().getResources().getString(R.string.attributionsView));
            request.setAccessible(true);
            Field logo =
                    UiSettings.class.getDeclaredField(getActivity().getResources().getString(R.string.logoView));
            logo.setAccessible(true);

            View requestView = (View) request.get(settings);
            View logoView = (View) logo.get(settings);

            requestView.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLocationLayer() {
    }

    private LocationEngine mLocationEngine;
    /**
     * High-accuracy updates with a base interval of 0 ms and a fastest interval of 1000 ms.
     */
    private LocationEngineRequest request = new LocationEngineRequest.Builder(0).setPriority(
            LocationEngineRequest.PRIORITY_HIGH_ACCURACY).setFastestInterval(1000).build();

    /**
     * The engine is always created, but updates are requested only when permission is granted.
     * getLastLocation also reports to this fragment's onSuccess, which gives an early fix before
     * the first periodic update.
     */
    private void initLocationEngine() {
        mLocationEngine = LocationEngineProvider.getBestLocationEngine(getActivity().getApplicationContext());
        if (getLocationPermission()) {
            mLocationEngine.requestLocationUpdates(request, this, null);
            mLocationEngine.getLastLocation(this);
        }
    }

    /**
     * Keeps the style so enableLocationComponent can build its activation options from it.
     */
    private void onStyleLoaded(@NonNull Style style) {
        mapStyle = style;
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            enableLocationComponent();
        }
    }

    /**
     * Runs on every camera move, so mLastLocation always tracks the map centre.
     */
    private void updateLastLocation() {
        mLastLocation = mMapBoxMap.getCameraPosition().target;
    }

    /**
     * Copies year, month and day from the picked calendar into mAppointmentDate. It then opens the
     * time picker, limited to future times only when the picked day is today.
     */
    private void onDatePicked(PersianCalendar date) {
        mAppointmentDate.set(Calendar.YEAR, date.get(Calendar.YEAR));
        mAppointmentDate.set(Calendar.MONTH, date.get(Calendar.MONTH));
        mAppointmentDate.set(Calendar.DATE, date.get(Calendar.DATE));
        showTimeDialog(DateFormatter.isToday(date));
    }

    private void onLocationFound(Location location) {
        if (!mIsLocationFound) {
            mIsLocationFound = true;
        }
    }

    /**
     * Zeroing the seconds and milliseconds makes the stored time an exact minute. The cast
     * requires the host activity to be a MapActivity; any other host throws ClassCastException.
     */
    private void onTimePicked(int hourOfDay, int minute) {
        isConfirmed = true;
        mAppointmentDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mAppointmentDate.set(Calendar.MINUTE, minute);
        mAppointmentDate.set(Calendar.SECOND, 0);
        mAppointmentDate.set(Calendar.MILLISECOND, 0);
        ((MapActivity) getActivity()).setGroupDestination();
    }

    @Override
    protected void fillSaveStateBundle(Bundle outState) {
    }

    /**
     * Adds one marker per cached resort and records each one in mResortMarkers, so
     * toggleResortVisibility can remove them later. "green" and "blue" have their own icons, and
     * any other value, "red" included, falls to the red resort icon. A null icon type makes the
     * string switch throw NullPointerException.
     */
    private void showResort() {
        IconFactory iconFactory = IconFactory.getInstance(getActivity());
        for (int i = 0; i < resorts.size(); i++) {
            Resort resort = resorts.get(i);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(resort.getLat(), resort.getLon()));
            markerOptions.title(resort.getTitle());
            markerOptions.snippet(resort.getDescription());
            int icon;
            switch (resort.getIconType()) {
                case "green":
                    icon = R.drawable.location_resort_green;
                    break;
                case "blue":
                    icon = R.drawable.ic_marker_icon;
                    break;
                default:
                case "red":
                    icon = R.drawable.location_resort;
                    break;
            }
            markerOptions.setIcon(iconFactory.fromResource(icon));
            mResortMarkers.add(mMapBoxMap.addMarker(markerOptions));
        }
    }

    /**
     * The callback is attached right after show. The picked hour and minute are then passed to
     * onTimePicked.
     */
    private void showTimeDialog(boolean onlyFuture) {

        TimePickerBottomSheetDialogFragment fragment = new TimePickerBottomSheetDialogFragment();
        fragment.setOnlyFuture(onlyFuture);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
        fragment.setTimePickerCallback((hours, minutes) -> onTimePicked(hours, minutes));
    }

    /**
     * Turns on the compass once the map exists. A SecurityException is caught and printed.
     */
    @SuppressLint("MissingPermission")
    private void updateLocationUI() {
        if (mMapBoxMap == null) {
            return;
        }
        try {
            mMapBoxMap.getUiSettings().setCompassEnabled(true);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a marker with the shared marker icon and returns it. The drawable must be a
     * BitmapDrawable, otherwise the cast throws, and mMapBoxMap must already be set.
     */
    public Marker addMarker(LatLng point, String title, boolean addMarker) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.title(title);
        markerOptions.setIcon(IconFactory.getInstance(getActivity()).fromBitmap(
                Bitmap.createBitmap(((BitmapDrawable) ContextCompat.getDrawable(getActivity(),
                        R.drawable.ic_marker_icon)).getBitmap())));
        return mMapBoxMap.addMarker(markerOptions);
    }

    /**
     * Returns epoch milliseconds of the picked appointment, or 0 until a time has been confirmed.
     */
    public long getAppointmentTime() {
        return isConfirmed ? mAppointmentDate.getTimeInMillis() : 0;
    }

    public List<BaseRecyclerViewModel> getModelList() {
        return mModelList;
    }

    public void hideUserListButton() {
        mRootView.findViewById(R.id.user_list_button).setVisibility(View.GONE);
    }

    public boolean isInLocationPickerMode() {
        return mIsInLocationPickerMode;
    }

    /**
     * Returns true when the back press was consumed by removing the searched marker, and false
     * when there was nothing to remove.
     */
    public boolean onBackPressed() {
        boolean result = false;
        if (mSearchedMarker != null) {
            mMapBoxMap.removeMarker(mSearchedMarker);
            mSearchedMarker = null;
            result = true;
        }
        return result;
    }

    /**
     * The order of steps matters. mapView.onCreate must run before getMapAsync. The bottom card,
     * the image views and the submit layout must all be assigned before startPickerMode(false),
     * which uses each of them.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_map, container, false);
        mMapView = mRootView.findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        mAppointmentTextView = mRootView.findViewById(R.id.top_appointment_textView);
        mCountDownTimerTextView = mRootView.findViewById(R.id.top_appointment_count_down_textView);

        mLocationSubmitLayout = mRootView.findViewById(R.id.location_submit_layout);
        mImageView = mRootView.findViewById(R.id.imageView);
        mXImageView = mRootView.findViewById(R.id.x_imageView);

        mMapBottomInfoCard = new MapBottomInfoCard(getActivity(), mRootView, mIMapBottomInfoCardCallBack);

        mMapView.registerCallback(mMyMapViewCallback);

        mImageView.setOnClickListener(mLocationSubmitClickListener);
        mRootView.findViewById(R.id.location_submit_button).setOnClickListener(mLocationSubmitClickListener);

        // The X mark starts transparent, and the touch animation fades it in and out.
        mXImageView.setAlpha(0F);
        mXImageView.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));

        startPickerMode(false);

        mRootView.findViewById(R.id.haram_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.karbala_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.map_zoom_in_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.map_zoom_out_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.map_my_location_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.map_directions_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.user_list_button).setOnClickListener(mControlButtonOnClickListener);
        mRootView.findViewById(R.id.top_layout).setOnClickListener(this::focusOnDestination);
        return mRootView;
    }

    /**
     * Stops location updates as well, so the engine does not keep calling back into a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
    }

    /**
     * Centres on the fix only when no appointment time is set, meals are not shown and no searched
     * marker exists. It then stops updates, so later fixes do not pull the camera away from where
     * the user panned. onResume starts updates again.
     */
    public void onLocationChanged(Location location) {
        onLocationFound(location);
        if (mAppointmentTime == 0 && !mShowMeals) {
            if (mSearchedMarker == null) {
                mMapBoxMap.moveCamera(
                        CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
                mLocationEngine.removeLocationUpdates(this);
            }
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        // Hides the loading indicator that onResume shows while the map is still null.
        if (getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).hideLoading();
        }
        this.mMapBoxMap = mapboxMap;
        mapboxMap.addOnMapLongClickListener(this);
        mMapBoxMap.setMaxZoomPreference(18);
        // The minimum zoom here is 3. The zoom buttons later tighten it to 5.
        mMapBoxMap.setMinZoomPreference(3);
        mMapBoxMap.getUiSettings().setLogoEnabled(false);
        mRootView.findViewById(R.id.map_zoom_in_button).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.map_zoom_out_button).setVisibility(View.VISIBLE);
        mRootView.findViewById(R.id.map_my_location_button).setVisibility(View.VISIBLE);

        AppCompatImageButton resort = mRootView.findViewById(R.id.resort);
        resort.setVisibility(View.VISIBLE);
        // The resort reply arrives later through onMessageEvent, which draws the markers.
        if (resortVisible) {
            JobManager.getInstance(this.getContext()).addJob(new GetResortListJob(JOB_ID_GET_RESORT));
        }
        resort.setOnClickListener(view -> {
            toggleResortVisibility(mapboxMap, view);
        });
        // The style arrives asynchronously. onSuccess applies the builder to the map, and
        // onFailure only logs the message.
        f.c.a.d.a(c.VECTOR_LIGHT, new f.c.a.h.b() {
            @Override public void onFailure(@NonNull String s) {
                Log.e("map", s);
            }

            @Override public void onSuccess(@NonNull Style.Builder builder) {
                mapboxMap.setStyle(builder);
            }
        });
        initLocationEngine();
        // Runs once a style is available, storing it and enabling the location puck if permission
        // is held.
        mapboxMap.getStyle(style -> onStyleLoaded(style));
        hideAttributionsView();
        getLocationPermission();
        updateLocationUI();
        // First view: centred on Mashhad at zoom 10.
        mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(MASHHAD));
        mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(KARBALA_ZOOM_LEVEL));

        // Draws a destination given through setDestinationLocation before the map was ready, using
        // the same marker, camera and timer steps as that method.
        if (mDestinationLocation != null) {
            if (mDestinationMarker != null) {
                mMapBoxMap.removeMarker(mDestinationMarker);
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(mDestinationLocation);
            markerOptions.title(getString(R.string.destination_location));

            String day = DateFormatter.formatDate(getActivity(), mAppointmentTime);
            String time =
                    DateFormatter.formatTime(getActivity(), mAppointmentTime) + " " + DateFormatter.formatTimePeriod(
                            getActivity(), mAppointmentTime);
            markerOptions.snippet(DigitFormatter.formatDigits(String
                    .format(getActivity().getResources().getString(R.string.two_param_input_format), day, time)));
            markerOptions.setIcon(IconFactory.getInstance(getActivity()).fromBitmap(
                    Bitmap.createBitmap(((BitmapDrawable) ContextCompat.getDrawable(getActivity(),
                            R.drawable.ic_marker_icon)).getBitmap())));
            mDestinationMarker = mMapBoxMap.addMarker(markerOptions);
            mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(mDestinationLocation));
            mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
            mCountDownTimerTextView.startTimer(mAppointmentTime);

            String mShamsiDate = DateFormatter.formatDate(getActivity(), mAppointmentTime);
            String mShamsiTime = DateFormatter.formatTime(getActivity(), mAppointmentTime);
            String mAppointmentDateString =
                    mShamsiTime + ' ' + DateFormatter.formatTimePeriod(getActivity(), mAppointmentTime);
            mAppointmentTextView.setText(String.format(getResources().getString(R.string.appointment_message),
                    mShamsiDate, mAppointmentDateString));
            mRootView.findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
        }
        // Sets the picker's starting point before any camera move has happened.
        mLastLocation = mMapBoxMap.getCameraPosition().target;
        mMapBoxMap.addOnCameraMoveListener(() -> updateLastLocation());

        // Applies a setMealDestinations call that arrived before the map was ready.
        if (mShowMeals) {
            setMealDestinations();
        }
    }

    /**
     * Delivered on the main thread. Only the resort job's reply is handled, and it must be a
     * ResortListEvent for the cast to succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        switch (event.getJobId()) {
            case JOB_ID_GET_RESORT:
                resorts = ((ResortListEvent) event).getResorts();
                showResort();
                break;
            default:
                break;
        }
    }

    /**
     * Hiding removes every resort marker and clears the list. Showing again redraws from the
     * cached resorts, and fetches them only if the cache is empty.
     */
    private void toggleResortVisibility(MapboxMap mapboxMap, View view) {
        resortVisible = !resortVisible;
        if (resortVisible) {
            if (resorts.isEmpty()) {
                JobManager.getInstance(this.getContext()).addJob(new GetResortListJob(JOB_ID_GET_RESORT));
            } else {
                showResort();
            }
        } else {
            for (Marker marker : mResortMarkers) {
                mapboxMap.removeMarker(marker);
            }
            mResortMarkers.clear();
        }
    }

    /**
     * Stops location updates while paused, and onResume requests them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
    }

    /**
     * Restarts location updates only when permission is held and the engine has already been
     * created in onMapReady.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (mLocationEngine != null) {
                mLocationEngine.requestLocationUpdates(request, this, null);
            }
        }
        // Shows loading while the map has not arrived yet, and onMapReady hides it.
        if (mMapBoxMap == null && getActivity() instanceof MapActivity) {
            ((MapActivity) getActivity()).showLoading();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        // Registration happens here and unregistration in onStop, so onMessageEvent only runs
        // while the fragment is started.
        EventBus.getDefault().register(this);
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
        // The null check guards against onStop running before onCreateView has assigned the map
        // view.
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    /**
     * Stores the single picker callback. A later call replaces the earlier one.
     */
    public void registerCallback(IMapFragmentCallback callback) {
        this.mIMapFragmentCallback = callback;
    }

    /**
     * Stores the destination and time even before the map is ready, and then onMapReady draws the
     * marker. The timer and the top bar are always updated, so onCreateView must already have run.
     */
    public void setDestinationLocation(LatLng location, long time) {
        this.mDestinationLocation = location;
        this.mAppointmentTime = time;

        if (mMapBoxMap != null) {
            if (mDestinationMarker != null) {
                mMapBoxMap.removeMarker(mDestinationMarker);
            }

            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(location);
            markerOptions.title(getString(R.string.destination_location));
            markerOptions.setIcon(IconFactory.getInstance(getActivity()).fromBitmap(
                    Bitmap.createBitmap(((BitmapDrawable) ContextCompat.getDrawable(getActivity(),
                            R.drawable.ic_marker_icon)).getBitmap())));
            String day = DateFormatter.formatDate(getActivity(), mAppointmentTime);
            String timeText =
                    DateFormatter.formatTime(getActivity(), mAppointmentTime) + " " + DateFormatter.formatTimePeriod(
                            getActivity(), mAppointmentTime);
            markerOptions.snippet(DigitFormatter.formatDigits(String
                    .format(getActivity().getResources().getString(R.string.two_param_input_format), day, timeText)));
            // This second snippet call replaces the first one, so the marker shows the formatted
            // date-time.
            markerOptions.snippet(DigitFormatter
                    .formatDigits(DateFormatter.formatDateTime(getActivity().getApplicationContext(), mAppointmentTime)));

            mDestinationMarker = mMapBoxMap.addMarker(markerOptions);

            mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(mDestinationLocation));
            mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
        }

        mCountDownTimerTextView.startTimer(mAppointmentTime);

        String mShamsiDate = DateFormatter.formatDate(getActivity(), mAppointmentTime);
        String mShamsiTime = DateFormatter.formatTime(getActivity(), mAppointmentTime);
        String mAppointmentDateString =
                mShamsiTime + ' ' + DateFormatter.formatTimePeriod(getActivity(), mAppointmentTime);
        mAppointmentTextView.setText(
                String.format(getResources().getString(R.string.appointment_message), mShamsiDate,
                        mAppointmentDateString)
        );
        mRootView.findViewById(R.id.top_layout).setVisibility(View.VISIBLE);
    }

    public void setIsAmaken(boolean visible) {
        mIsAmaken = visible;
    }

    /**
     * mShowMeals is set before the readiness check, so onMapReady can replay this call.
     * mMealDestinationSet ensures the three fixed markers are added only once.
     */
    public void setMealDestinations() {
        mShowMeals = true;
        hideUserListButton();
        if (mMapBoxMap == null || mMealDestinationSet) {
            return;
        }

        mMealDestinationSet = true;
        List<LatLng> destinationLocations = new ArrayList<>();
        destinationLocations.add(new LatLng(36.289412, 59.613283));
        destinationLocations.add(new LatLng(36.289340, 59.613070));
        destinationLocations.add(new LatLng(36.287931, 59.617265));

        addMarker(destinationLocations.get(0), getString(R.string.get_reserve_token), false);
        addMarker(destinationLocations.get(1), getString(R.string.resturant_location_ghadir), true);
        addMarker(destinationLocations.get(2), getString(R.string.resturant_location_hor_amolli), true);

        // Fits all three points with 100 px padding on each side. An InvalidLatLngBoundsException
        // is caught and ignored, so the camera stays put.
        try {
            animateCameraBoundingBox(new LatLngBounds.Builder().includes(destinationLocations).build(),
                    CAMERA_ANIMATION_DURATION, new int[]{100, 100, 100, 100});
        } catch (InvalidLatLngBoundsException e) {
        }
    }

    /**
     * Opens a future-only Persian date picker spanning the current and the next Persian year. The
     * picked date goes to onDatePicked, which then opens the time picker.
     */
    public void showDateDialog() {
        PersianCalendar persianCalendar = new PersianCalendar();
        boolean isPastAvailable = false;
        DatePickerBottomSheetDialogFragment datePickerBottomSheetDialogFragment =
                new DatePickerBottomSheetDialogFragment();
        datePickerBottomSheetDialogFragment.setOnlyFuture(!isPastAvailable);
        datePickerBottomSheetDialogFragment.setMinYear(persianCalendar.getPersianYear());
        datePickerBottomSheetDialogFragment.setMaxYear(persianCalendar.getPersianYear() + 1);
        datePickerBottomSheetDialogFragment.show(getSupportFragmentManager(),
                datePickerBottomSheetDialogFragment.getTag());
        datePickerBottomSheetDialogFragment
                .setDatePickerCallback(persianCalendar1 -> onDatePicked(persianCalendar1));
    }

    /**
     * Adds and selects a marker for a search result, then centres on it at zoom 15. The reference
     * kept here lets onBackPressed remove the marker, and it also stops onLocationChanged from
     * moving the camera.
     */
    public void showSearchedPoint(Point point, String searchName) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(point.latitude(), point.longitude()));
        markerOptions.title(searchName);
        markerOptions.setIcon(IconFactory.getInstance(getActivity()).fromBitmap(
                Bitmap.createBitmap(((BitmapDrawable) ContextCompat.getDrawable(getActivity(),
                        R.drawable.ic_marker_icon)).getBitmap())));
        mSearchedMarker = mMapBoxMap.addMarker(markerOptions);
        mMapBoxMap.selectMarker(mSearchedMarker);
        mMapBoxMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(point.latitude(), point.longitude())));
        mMapBoxMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
    }

    /**
     * Always hides the bottom card first. In picker mode, a one-shot global layout listener waits
     * until the submit layout has been measured, then pads the zoom buttons by its height. Leaving
     * picker mode hides the pin, the X mark and the layout, and resets the padding to 0.
     */
    public void startPickerMode(boolean mode) {
        mMapBottomInfoCard.showBottomCardView(false);
        this.mIsInLocationPickerMode = mode;
        if (mIsInLocationPickerMode) {
            mImageView.setVisibility(View.VISIBLE);
            mXImageView.setVisibility(View.VISIBLE);
            mLocationSubmitLayout.setVisibility(View.VISIBLE);
            mLocationSubmitLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mLocationSubmitLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mRootView.findViewById(R.id.zoom_button_layout)
                            .setPadding(0, 0, 0, mLocationSubmitLayout.getMeasuredHeight());
                }
            });
        } else {
            mImageView.setVisibility(View.GONE);
            mXImageView.setVisibility(View.GONE);
            mLocationSubmitLayout.setVisibility(View.GONE);
            mRootView.findViewById(R.id.zoom_button_layout).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Receives both periodic updates and the getLastLocation result. A null location is skipped.
     */
    @Override
    public void onSuccess(LocationEngineResult result) {
        if (result.getLastLocation() != null) {
            onLocationChanged(result.getLastLocation());
        }
    }

    /**
     * Location failures are ignored, so the camera simply stays where it is.
     */
    @Override
    public void onFailure(@NonNull Exception exception) {

    }
}
