/*
 * Shows a map and treats the camera target as the location the user is choosing. The map view is
 * created in onCreateView, which asks for the map asynchronously and registers for touch events.
 * Each Fragment lifecycle call shown is forwarded to the map view, and its state is saved and
 * restored under one nested bundle key. Once the map is ready, the camera starts at a fixed point
 * and a move listener keeps mLastLocation equal to the camera target. Touching the map lifts the
 * main image and shows the X image; tapping the main image hands mLastLocation to the registered
 * IMapFragmentCallback.
 */
package ir.evsavia.razavi.view.map.picker;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.UiSettings;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;

public class LocationPickerFragment extends BaseFragment implements IMyMapViewCallback,
        OnMapReadyCallback {
    /**
     * Request code that onRequestPermissionsResult matches to recognise this fragment's location
     * request.
     */
    public static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    public static final float DEFAULT_ZOOM_LEVEL = 15f;
    private static final String MAP_VIEW_BUNDLE_KEY = "MAP_VIEW_BUNDLE_KEY";
    private static final LatLng MASHHAD = new LatLng(36.288035942483816, 59.61573846638202);

    private View mRootView;
    private MyMapView mMapView;
    private MapboxMap mGoogleMap;
    private ImageView mImageView, mXImageView;
    private IMapFragmentCallback mIMapFragmentCallback;
    private AnimatorSet animatorSet;
    /**
     * Camera target as last seen. It is null until onMapReady, and updateLocationUI sets it to
     * null when permission is not granted.
     */
    private LatLng mLastLocation;
    /**
     * mLocationPermissionGranted mirrors the fine location permission as last checked or answered.
     */
    private boolean mLocationPermissionGranted, mOnMyLocationButtonClickedFlag;

    private void getLocationPermission() {
        /*
         * Request location permission, so that we can get the location of the
         * device. The result of the permission request is handled by a callback,
         * onRequestPermissionsResult.
         */
        if (ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Already granted, so the flag is set at once.
            mLocationPermissionGranted = true;

        } else {
            // The answer arrives later in onRequestPermissionsResult, and the flag stays false
            // until then.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    private void updateLocationUI() {
        // Does nothing until onMapReady has stored the map.
        if (mGoogleMap == null) {
            return;
        }
        try {
            UiSettings uiSettings = mGoogleMap.getUiSettings();
            uiSettings.setCompassEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            if (!mLocationPermissionGranted) {
                mLastLocation = null;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public LatLng getLastLocation() {
        return mLastLocation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_location_picker, container, false);
        mImageView = mRootView.findViewById(R.id.imageView);
        mXImageView = mRootView.findViewById(R.id.x_imageView);
        // Null on first creation; on recreation it holds the map view state written by
        // onSaveInstanceState.
        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }
        mMapView = mRootView.findViewById(R.id.mapView);
        mMapView.onCreate(mapViewBundle);
        // getMapAsync delivers the map later to onMapReady, and registerCallback routes the view's
        // touches to onTouchEvent.
        mMapView.getMapAsync(this);
        mMapView.registerCallback(this);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback registered, taps are ignored. The value sent may be null if the
                // map is not ready yet.
                if (mIMapFragmentCallback != null) {
                    mIMapFragmentCallback.onLocationPicked(mLastLocation);
                }
            }
        });
        // The X image starts invisible and grey-tinted; onTouchEvent fades it in while the map is
        // touched.
        mXImageView.setAlpha(0f);
        mXImageView.setColorFilter(new PorterDuffColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY));
        return mRootView;
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        mGoogleMap = mapboxMap;
        getLocationPermission();
        updateLocationUI();
        // moveCamera jumps straight to the fixed start point and only the zoom is animated to
        // DEFAULT_ZOOM_LEVEL, so the read below already sees the new target.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(MASHHAD));
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomTo(DEFAULT_ZOOM_LEVEL));
        mLastLocation = mGoogleMap.getCameraPosition().target;
        mGoogleMap.addOnCameraMoveListener(new MapboxMap.OnCameraMoveListener() {
            @Override
            public void onCameraMove() {
                // Every camera movement, whether from a gesture or an animation, refreshes the
                // position that a pick reports.
                mLastLocation = mGoogleMap.getCameraPosition().target;
            }
        });
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // Only exactly one fine location permission returned as granted counts. Any other
                // shape, such as the empty arrays of a cancelled dialog, leaves the flag false.
                if (permissions.length == 1 &&
                        permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mLocationPermissionGranted = true;
                    updateLocationUI();
                } else {
                    mLocationPermissionGranted = false;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reuses the nested bundle if there is one, otherwise creates and attaches it, so the map
        // view always writes under the key that onCreateView reads.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }
        mMapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // Each gesture first cancels the running set so that a quick down and up never leaves two
        // sets animating the same properties. Both directions run for 200 ms, with property names
        // read from string resources. On down, the main image rises by 10 dp converted through
        // ImageLoader.dpToPx and the X image fades to full opacity; on up, both return to 0.
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mImageView, getActivity().getResources().getString(R.string.translationY), 0 - ImageLoader.dpToPx(getActivity().getApplicationContext(), 10f)),
                    ObjectAnimator.ofFloat(mXImageView, getActivity().getResources().getString(R.string.alpha), 1f)
            );
            animatorSet.start();

        } else if (event.getAction() == MotionEvent.ACTION_UP){
            if (animatorSet != null) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(200);
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mImageView, getActivity().getResources().getString(R.string.translationY), 0),
                    ObjectAnimator.ofFloat(mXImageView, getActivity().getResources().getString(R.string.alpha), 0f)
            );
            animatorSet.start();
        }
    }

    /**
     * Only one callback is kept, and a later call replaces the earlier one.
     */
    public void registerCallback(IMapFragmentCallback callback) {
        mIMapFragmentCallback = callback;
    }
}
