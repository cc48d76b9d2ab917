/*
 * Shows a Mapbox map confined to a small fixed area, drawing polygons, streets, category icons and
 * labels from bundled GeoJSON, Room database rows and, when the server answers, conductor GeoJSON.
 * Startup is a chain: onCreate waits for the optional conductor request before calling
 * getMapAsync, onMapReady applies the asset style, onStyleLoaded starts LoadGeoJsonDataTask, and
 * its result reaches setUpData, which runs setupMapStyle. The category models in mapCats,
 * allMapSignModelList and mapSignModelList are shared by layer building, icon registration,
 * visibility toggling and place search. Public static fields let onResume apply a pending camera
 * move or layer refresh.
 */
package ir.evsavia.razavi.view.haramMap;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.utils.LocationUtils;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetHaramMapGeoJsonResponse;
import ir.evsavia.razavi.model.Conductor;
import ir.evsavia.razavi.model.HaramMapFeaturesCats;
import ir.evsavia.razavi.model.database.models.MapCat;
import ir.evsavia.razavi.model.database.models.PilgrimGuideMapInfo;
import ir.evsavia.razavi.model.database.models.PilgrimGuideWithImages;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.haramMap.adapters.MapSignsAdapter;
import ir.evsavia.razavi.view.haramMap.adapters.SearchPlaceAdapter;
import ir.evsavia.razavi.view.map.MapSignModel;
import ir.evsavia.razavi.view.pilgrim_guide.data.PilgrimGuideViewModel;
import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.mapbox.mapboxsdk.style.expressions.Expression.all;
import static com.mapbox.mapboxsdk.style.expressions.Expression.any;
import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillAntialias;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAllowOverlap;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textIgnorePlacement;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.visibility;

/**
 * Acts as its own map-ready callback, location-engine callback and map click listener, so
 * getMapAsync, requestLocationUpdates and addOnMapClickListener are all handed this same instance
 * rather than separate objects.
 */
public class HaramMap extends BaseActivity
        implements OnMapReadyCallback, LocationEngineCallback<LocationEngineResult>,
        MapboxMap.OnMapClickListener  {

    private static final String GEO_JSON_TEXTS = "map/PlaceMarks_text.geojson";
    private static final String GEO_JSON_SYMBOLS = "map/Symbols_Point4.geojson";
    /**
     * Places and streets asset paths, read by LoadGeoJsonDataTask into the third and fourth
     * feature collections, which setUpData then picks up by position.
     */
    private static final String GEO_JSON_PLACES = "map/PlaceMarks.geojson";
    private static final String GEO_JSON_STREETS = "map/Street_line.geojson";

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    private static final Float ICON_SIZE = 0.1586f;
    /**
     * Scale applied to every category icon, the search marker and the single conductor pin; the
     * two dome icons use 1.5 times this value, which is 0.732.
     */
    private static final Float ICON_SIZE_LARGE = 0.488f;

    /**
     * Opposite corners of the camera bounds. The builder takes their extremes, giving latitudes
     * 36.282163 to 36.2940 and longitudes 59.61017 to 59.6230, so defaultLocation at (36.2880,
     * 59.6165) lies inside.
     */
    private static final LatLng locationOne = new LatLng(36.2940, 59.6230);
    private static final LatLng locationTwo = new LatLng(36.282163, 59.61017);
    private static final LatLng defaultLocation = new LatLng(36.2880, 59.6165);

    /**
     * Limits where the camera centre may go, and in focusOnMyLocation decides whether a device fix
     * counts as inside the area.
     */
    private static final LatLngBounds RESTRICTED_BOUNDS_AREA = new LatLngBounds.Builder()
            .include(locationOne)
            .include(locationTwo)
            .build();

    /**
     * Zoom limits handed to the map in onStyleLoaded; MIN_ZOOM is also the base of the text-layer
     * minimum-zoom ladder in addLayers.
     */
    private static final double MAX_ZOOM = 20.0;
    private static final double MIN_ZOOM = 14.0;
    private static final double DEFAULT_ZOOM = 15.0;
    /**
     * Zoom used when flying to a search result or to a pilgrim-guide point.
     */
    public static final double PLACE_ZOOM = 18.5;
    /**
     * Category labels appear only while the settled zoom is strictly above this value;
     * updateLabelsForZoom applies the switch.
     */
    private static final double ZOOM_SHOW_NAMES = 17.0;

    /**
     * Each source and collection pair is filled in two steps: setUpData stores the collection,
     * then setupSources wraps it in a GeoJsonSource under the matching source id.
     */
    private GeoJsonSource placeSource;
    private FeatureCollection placeFeatureCollection;

    private GeoJsonSource streetSource;
    private FeatureCollection streetFeatureCollection;

    private GeoJsonSource symbolSource;
    private FeatureCollection symbolFeatureCollection;

    private GeoJsonSource textSource;
    private FeatureCollection textFeatureCollection;

    private RecyclerView resultRV;

    private SymbolManager symbolManager;
    private MapboxMap mapboxMap;
    private LocationEngine mLocationEngine;
    private Style mapStyle;
    Context context;

    @BindView(R.id.recyclerViewMapSigns)
    RecyclerView recyclerViewMapSigns;

    private final String TAG = "HaramMap";
    /**
     * Layer id carried by search results that come from text-layer labels; for these showLocation
     * only moves the camera and draws no marker.
     */
    public static String textPlaceLayerId = "1";

    MapSignsAdapter mapSignsAdapter;

    /**
     * Request code matched in onRequestPermissionsResult, which re-runs enableLocationComponent
     * after a grant.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 100;

    /**
     * Categories marked main and shown in the list; this list backs the horizontal strip adapter.
     */
    List<MapSignModel> mapSignModelList = new ArrayList<>();
    /**
     * Every category except the more entry that is flagged for the list. It drives symbol layers,
     * icon registration, visibility refresh and place search, so it must be filled before
     * addLayers runs.
     */
    List<MapSignModel> allMapSignModelList = new ArrayList<>();

    /**
     * High-accuracy updates with a zero base interval and at most one delivery per second; results
     * arrive in this activity's onSuccess.
     */
    private final LocationEngineRequest request = new LocationEngineRequest.Builder(0L)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(1000L)
            .build();

    /**
     * Set by any successful location result; until then focusOnMyLocation shows a wait message
     * before asking for the last location.
     */
    private boolean mIsLocationFound = false;
    /**
     * Remembers which label state updateLabelsForZoom last applied, so layer properties are
     * rewritten only when the zoom crosses ZOOM_SHOW_NAMES rather than on every camera idle.
     */
    private boolean isZoomed = false;
    private MapView mapView;
    private SearchView searchView;
    private PilgrimGuideMapInfo pilgrimGuideMapInfo;

    /**
     * Source ids referenced by the layers built in addLayers and createAllSymbolLayers; each
     * source has to be in the style before a layer naming it is added.
     */
    private final String TEXT_SOURCE_ID = "text";
    private final String SYMBOL_SOURCE_ID = "symbol";
    private final String PLACE_SOURCE_ID = "place";
    private final String STREET_SOURCE_ID = "street";
    private final String CONDUCTOR_SOURCE_ID = "conductor";
    /**
     * Pending camera move applied once in onResume and then cleared. It also needs mapboxMap, so a
     * value set before the map is ready waits for a later resume.
     */
    public static CameraUpdate gotoLocation = null;
    public static String locationTitle = null;
    /**
     * When true, onResume re-notifies the category adapter and reapplies layer visibility, then
     * resets the flag to false.
     */
    public static boolean isLayersChanged = false;

    /**
     * Becomes true only when the server response carries a non-empty GeoJSON string and a
     * non-empty conductor list; it gates the conductor category, its source and the fifth feature
     * collection.
     */
    public boolean condStatus = false;
    /**
     * Serves both as the conductor layer id and, through Integer.parseInt, as the conductor MapCat
     * id -1, so for this category the category id and layer id stay equal.
     */
    private String conductorLayerId = "-1";
    private FeatureCollection conductorFeatureCollection;
    Conductor conductor;
    List<Conductor> conductorList;
    private GeoJsonSource conductorSource;
    /**
     * Hidden title layer that onMapClick narrows to one feature id and then makes visible.
     */
    SymbolLayer symbolDescLayer;

    /**
     * Intent extra keys: PILGRIM_GUIDE carries a parcelable point to focus on, CONDUCTOR a
     * serializable conductor.
     */
    public static String PILGRIM_GUIDE = "PILGRIM_GUIDE";
    public static String CONDUCTOR = "CONDUCTOR";
    /**
     * Raw conductor GeoJSON from the server, parsed later in LoadGeoJsonDataTask only when
     * condStatus is true.
     */
    public static String conductorGeoJson;

    /**
     * Set when the launching intent carried a conductor; it skips the location permission prompt
     * and makes setupMapStyle fly to that conductor.
     */
    boolean fromConductor;

    private PrefSettings prefSettings;

    // Add the mapView lifecycle to the activity's lifecycle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The Mapbox instance has to exist before setContentView inflates the MapView, otherwise
        // the view cannot be created.
        Mapbox.getInstance(this, getString(R.string.access_token));

        setContentView(R.layout.activity_haram_map);
        ButterKnife.bind(this);

        // Stores the application context in the context field as a side effect of the call;
        // changeTheme and the category adapter read that field later.
        prefSettings = PrefSettings.getInstance(context = getApplicationContext());
        setSupportActionBar(findViewById(R.id.toolbar));
        enableBackButton();

        resultRV = findViewById(R.id.result_list);
        resultRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mapView = findViewById(R.id.mapView);
        // MapView needs each activity lifecycle event forwarded to it, starting with onCreate and
        // its saved state.
        mapView.onCreate(savedInstanceState);

        pilgrimGuideMapInfo = getIntent().getParcelableExtra(PILGRIM_GUIDE);
        // The serializable conductor extra alone decides fromConductor; without it conductor stays
        // null.
        if(getIntent().getSerializableExtra(CONDUCTOR) != null){
            conductor = (Conductor) getIntent().getSerializableExtra(CONDUCTOR);
            fromConductor = true;
        }

        // Starts the dots animation, which keeps running until setUpData or onDestroy removes its
        // callbacks.
        dotsHandler.postDelayed(dotsRunnable, 300);

        // Map loading waits for the conductor request, so condStatus, conductorGeoJson and
        // conductorList are settled before onMapReady and the background loader read them. The
        // success, failure and no-network paths each reach getMapAsync.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ApiClient.getInstance(getApplicationContext()).getHaramMapGeoJson().enqueue(new Callback<GetHaramMapGeoJsonResponse>() {

                @Override
                public void onResponse(Call<GetHaramMapGeoJsonResponse> call, Response<GetHaramMapGeoJsonResponse> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        GetHaramMapGeoJsonResponse getHaramMapGeoJsonResponse = response.body();
                        // A successful HTTP reply is not enough: the body's own status code must
                        // also be 200 and the body must carry a result.
                        if (getHaramMapGeoJsonResponse.getStatusCode() == 200 && getHaramMapGeoJsonResponse.getResult() != null) {
                            conductorGeoJson = getHaramMapGeoJsonResponse.getResult().getGeoJson();
                            conductorList = getHaramMapGeoJsonResponse.getResult().getConductorList();
                            if (conductorGeoJson != null && !conductorGeoJson.isEmpty() && conductorList != null && !conductorList.isEmpty())
                                condStatus = true;
                        }
                    }
                    // Any response, even an unsuccessful one, still loads the map; condStatus then
                    // stays false unless every check above passed.
                    mapView.getMapAsync(HaramMap.this);
                }

                @Override
                public void onFailure(Call<GetHaramMapGeoJsonResponse> call, Throwable t) {
                    // A failed request also loads the map, just without conductor data.
                    t.printStackTrace();
                    mapView.getMapAsync(HaramMap.this);
                }
            });
        } else {
            mapView.getMapAsync(HaramMap.this);
        }

        // Runs after ButterKnife.bind and after the prefSettings and context assignment, both of
        // which changeTheme depends on.
        changeTheme();

        PilgrimGuideViewModel pilgrimGuideViewModel = new ViewModelProvider(this).get(PilgrimGuideViewModel.class);
        pilgrimGuideViewModel.getPilgrimMapAllServer(this);
    }

    final Handler dotsHandler = new Handler();
    /**
     * Cycles count through 1, 2 and 3 and back to 0, one step every 300 ms, showing the loading
     * label with one, two or three trailing dots; the fourth run sees count 1 again.
     */
    Runnable dotsRunnable = new Runnable() {
        int count = 0;

        @Override
        public void run() {
            count++;
            if (count == 1)
                loadingTv.setText("در حال بارگذاری نقشه .  ");
            else if (count == 2)
                loadingTv.setText("در حال بارگذاری نقشه .. ");
            else if (count == 3)
                loadingTv.setText("در حال بارگذاری نقشه ...");
            if (count == 3)
                count = 0;

            // Reposts itself without end; only removeCallbacks in setUpData or onDestroy stops it.
            dotsHandler.postDelayed(this, 300);
        }
    };

    @BindView(R.id.loading_tv)
    TextView loadingTv;

    /**
     * Keeps the map and applies the style JSON read from assets. getStringStyle returns an empty
     * string when the asset cannot be read. The style callback continues the chain in
     * onStyleLoaded.
     */
    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;


        mapboxMap.setStyle(new Style.Builder().fromJson(getStringStyle()),
                style -> onStyleLoaded(mapboxMap, style));
    }

    /**
     * Starts the background data load and sets camera limits and UI flags. Sources and layers are
     * not added here; they wait for setUpData.
     */
    private void onStyleLoaded(MapboxMap mapboxMap, Style style) {
        Log.e(TAG, "Style Loaded");
        mapStyle = style;

        // The asset and database reads run off the main thread; the remaining setup resumes in
        // setUpData when the task finishes.
        new LoadGeoJsonDataTask(HaramMap.this).execute();

        findViewById(R.id.map_my_location_button)
                .setOnClickListener(view -> onMyLocationClicked(view));

        mapboxMap.getUiSettings().setAttributionEnabled(false);
        mapboxMap.getUiSettings().setLogoEnabled(false);
        mapboxMap.getUiSettings().setCompassEnabled(false);

        // Set the mapboxMap's camera boundaries
        mapboxMap.setLatLngBoundsForCameraTarget(RESTRICTED_BOUNDS_AREA);
        mapboxMap.setMinZoomPreference(MIN_ZOOM);
        mapboxMap.setMaxZoomPreference(MAX_ZOOM);
        // Starts centred on defaultLocation at zoom 15, which is inside both the bounds and the 14
        // to 20 zoom range.
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, DEFAULT_ZOOM));
    }

    /**
     * Needs a granted location permission and a style with at least one layer, because the puck is
     * placed above whatever layer is last at this moment. Layers added afterwards, such as the
     * conductor or pilgrim-guide pins, can draw above it.
     */
    @SuppressLint("MissingPermission")
    private void enableLocationComponent() {

        Log.e(TAG, "location perm: " + LocationUtils.hasLocationPermission(this));
        if (LocationUtils.hasLocationPermission(this)) {
            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            List<Layer> mapLayers = mapStyle.getLayers();
            // The last entry of the style's layer list is the topmost drawn layer when this runs.
            Layer topLayer = mapLayers.get(mapLayers.size() - 1);

            LocationComponentOptions locationComponentOptions = LocationComponentOptions.builder(this).
                    layerAbove(topLayer.getId()).build();
            locationComponent.activateLocationComponent(LocationComponentActivationOptions.builder(this, mapStyle).locationComponentOptions(locationComponentOptions).build());
            locationComponent.setLocationComponentEnabled(true);
            mLocationEngine = LocationEngineProvider.getBestLocationEngine(this);
            // Continuous updates go to this activity's onSuccess, which only flags that a fix
            // exists; onPause and onDestroy remove them.
            mLocationEngine.requestLocationUpdates(request, this, null);

        }
        else if(!fromConductor) {
            // Reached only without permission and when the screen was not opened for a conductor;
            // a grant comes back through onRequestPermissionsResult, which calls this method
            // again.
            LocationUtils.requestLocationPermission(this, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    /**
     * Animates back to the starting view; the zoom of 15 equals DEFAULT_ZOOM.
     */
    public void showAllMap() {
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, 15d));
    }

    /**
     * Pairs a polygon name with a hex fill colour. createAllPlaceLayers turns each pair into a
     * fill layer whose id and filter both use the name, so names must be unique as layer ids.
     */
    private List<PlaceColor> createPlaceColorsList() {
        List<PlaceColor> colors = new ArrayList<>();

        colors.add(new PlaceColor("رواق امام خمینی", "#CBE5D8"));
        colors.add(new PlaceColor("باغ رضوان", "#85BB7C"));
        colors.add(new PlaceColor("داروخانه", "#B5DAED"));
        colors.add(new PlaceColor("دارالشفاء2", "#B5DAED"));
        colors.add(new PlaceColor("مهمانسرا", "#DEB685"));
        colors.add(new PlaceColor("مهمانسرای غدیر", "#DEB685"));
        colors.add(new PlaceColor("قصرالضیافه", "#DEB685"));

        return colors;
    }

    /**
     * Layers are added in list order, so later entries draw above earlier ones: the two type-based
     * layers first, then the named colours, and the restricted-area layer last, on top of any
     * overlapping polygon.
     */
    private List<FillLayer> createAllPlaceLayers(List<PlaceColor> list) {
        List<FillLayer> fillLayerList = new ArrayList<>();

        fillLayerList.add(new FillLayer("بازار", PLACE_SOURCE_ID).withFilter(eq(get("Type"), "بازار")).
                withProperties(fillColor(Color.parseColor("#88BE8E")), fillOpacity(1f), fillAntialias(true)));
        // Matches polygons of that Type whose name is either one specific value or the literal
        // text null, which is a stored string rather than a missing property.
        fillLayerList.add(new FillLayer("سایر", PLACE_SOURCE_ID).withFilter(any(all( eq(get("name"), "ابنیه")
                , eq(get("Type"), "سایر ابنیه")), all(eq(get("name"), "null")
                , eq(get("Type"), "سایر ابنیه")))).
                withProperties(fillColor(Color.parseColor("#B5DAED")), fillOpacity(1f), fillAntialias(true)));


        for (PlaceColor placeItem : list) {
            fillLayerList.add(new FillLayer(placeItem.placeName, PLACE_SOURCE_ID)
                    .withFilter(eq(get("name"), placeItem.placeName)).withProperties(
                            fillColor(Color.parseColor(placeItem.color)),
                            fillOpacity(1f),
                            fillAntialias(true)));
        }

        fillLayerList.add(new FillLayer("محدوده ممنوعه برای معذورین", PLACE_SOURCE_ID)
                .withFilter(eq(get("Type"), "محدوده ممنوعه برای معذورین"))
                .withProperties(
                        fillColor(Color.parseColor("#F598A3")),
                        fillOpacity(1f),
                        fillAntialias(true)));


        return fillLayerList;
    }

    /**
     * Builds one symbol layer per entry of allMapSignModelList, using the model's layer id as both
     * layer id and icon name; that shared name is how performVisibility and setUpImage find the
     * layer and image again. For example, a model with layer id 7 that falls into the default
     * branch shows symbol features whose catId is 7.
     */
    private List<SymbolLayer> createAllSymbolLayers() {
        List<SymbolLayer> symbolLayerList = new ArrayList<>();

        for (MapSignModel mapSignModel : allMapSignModelList) {
            SymbolLayer symbolLayer;
            // For these five categories the layer id equals a string resource, and features are
            // matched by a type property holding that same text instead of by catId.
            if (mapSignModel.getLayerId().equals(getString(R.string.txt_amaken))
                    || mapSignModel.getLayerId().equals(getString(R.string.txt_amaken_learn))
                    || mapSignModel.getLayerId().equals(getString(R.string.txt_maghaber))
                    || mapSignModel.getLayerId().equals(getString(R.string.txt_amaken_mhm)) ||
                    mapSignModel.getLayerId().equals(getString(R.string.txt_revagh))) {

                symbolLayer = new SymbolLayer(mapSignModel.getLayerId(), SYMBOL_SOURCE_ID)
                        .withProperties(
                                iconImage(mapSignModel.getLayerId()),
                                textIgnorePlacement(false),
                                iconIgnorePlacement(true),
                                textAllowOverlap(false),
                                iconAllowOverlap(true),
                                iconSize(ICON_SIZE_LARGE),
                                iconAnchor(Property.ICON_ANCHOR_BOTTOM))
                        .withFilter(eq(get("type"), mapSignModel.getLayerId()));
            }
            else if (mapSignModel.getLayerId().equals(conductorLayerId)) {
                // No filter is needed because the conductor source holds only conductors. Each
                // feature picks its icon from its conductorId property, set in setUpData to
                // conductor plus the feature's count, which matches the nine images registered in
                // setUpImage.
                symbolLayer = new SymbolLayer(mapSignModel.getLayerId(), CONDUCTOR_SOURCE_ID)
                        .withProperties(
                                iconImage(get("conductorId")),
                                textIgnorePlacement(false),
                                iconIgnorePlacement(true),
                                textAllowOverlap(false),
                                iconAllowOverlap(true),
                                iconSize(ICON_SIZE_LARGE),
                                iconAnchor(Property.ICON_ANCHOR_CENTER));
            } else {
                // Default case: symbol features of this category are chosen by their catId
                // property.
                symbolLayer = new SymbolLayer(mapSignModel.getLayerId(), SYMBOL_SOURCE_ID)
                        .withProperties(
                                iconImage(mapSignModel.getLayerId()),
                                textIgnorePlacement(false),
                                iconIgnorePlacement(true),
                                textAllowOverlap(false),
                                iconAllowOverlap(true),
                                iconSize(ICON_SIZE_LARGE),
                                iconAnchor(Property.ICON_ANCHOR_BOTTOM))
                        .withFilter(eq(get("catId"), mapSignModel.getLayerId()));
            }
            symbolLayerList.add(symbolLayer);
        }
        return symbolLayerList;
    }

    /**
     * Removing a layer that is not in the style throws, which is caught here; the source added
     * together with the pin stays in the style.
     */
    public void hideOneConductorPin() {
        try {
            mapStyle.removeLayer("oneConductor");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a pin layer for the conductor and, after the camera finishes moving, opens the detail
     * panel expanded; a cancelled animation shows no panel. The GeoJSON comes from
     * createOneConductorGeoJson, which reads the conductor field, matching the argument passed
     * from setupMapStyle. A second call would try to add the same source and layer ids again.
     */
    private void animateOnConductorAndShowDetail(Conductor conductor) {
        if (conductor == null) {
            return;
        }

        // The argument's place coordinates only set the camera target; the pin position comes from
        // the GeoJSON built from the field.
        LatLng latLng = new LatLng(conductor.getPlace().getLat(), conductor.getPlace().getLng());
        FeatureCollection featureCollection = FeatureCollection.fromJson(createOneConductorGeoJson());
        String layerId = "oneConductor";
        GeoJsonSource source = new GeoJsonSource("selected_conductor_source", featureCollection);
        mapStyle.addSource(source);
        mapStyle.addLayer(new SymbolLayer(layerId, "selected_conductor_source")
                .withProperties(
                        iconImage(layerId),
                        textIgnorePlacement(false),
                        iconIgnorePlacement(true),
                        textAllowOverlap(false),
                        iconAllowOverlap(true),
                        iconSize(ICON_SIZE_LARGE),
                        iconAnchor(Property.ICON_ANCHOR_CENTER)));
        // The icon is looked up by name when drawn, so registering it after adding the layer still
        // works; the image name equals the layer id.
        mapStyle.addImage(layerId, getResources().getDrawable(R.drawable.ic_conductor_selected));

        // The 650-pixel bottom padding places the conductor above the vertical centre of the map
        // view.
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngPadding(latLng, 0, 0, 0, 650), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                showConductorDetailsPanel(Collections.singletonList(conductor), true);
            }
        });
    }

    /**
     * Shows the pilgrim-guide point from the intent as a text-only title label and flies to it at
     * PLACE_ZOOM. Its layer id, onePilgrimGuideNew, is what onMapClick queries to reopen its
     * details.
     */
    private void animateOnPilgrimGuide() {
        if (pilgrimGuideMapInfo == null) {
            return;
        }

        LatLng latLng = new LatLng(pilgrimGuideMapInfo.getLat(), pilgrimGuideMapInfo.getLongitude());
        FeatureCollection featureCollection = FeatureCollection.fromJson(createOnePilgrimGuideNewGeoJson("onePilgrimGuideNew"));
        String layerId = "onePilgrimGuideNew";
        String source = "onePilgrimGuideNewSource";
        GeoJsonSource geoJsonSource = new GeoJsonSource(source, featureCollection);
        mapStyle.addSource(geoJsonSource);
        mapStyle.addLayer(new SymbolLayer(layerId, source)
                .withProperties(
                        textIgnorePlacement(false),
                        iconIgnorePlacement(true),
                        textAllowOverlap(false),
                        iconAllowOverlap(true),
                        iconSize(ICON_SIZE_LARGE),
                        textField(get("title")),
                        textAnchor(Property.TEXT_ANCHOR_TOP),
                        textSize(14f),
                        textFont(new String[] {"XB Roya"}),
                        textColor(Color.parseColor("#0569a3"))));

        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, PLACE_ZOOM), new MapboxMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
            }
        });

    }

    /**
     * Sets the drawing order from bottom to top: coloured polygons, streets, polygon outlines,
     * category icons, the eleven text layers, the two dome icons and finally the hidden
     * description layer. It only adds layers, so setupSources must already have added every source
     * they name.
     */
    private void addLayers(Style mapStyle) {
        List<PlaceColor> placeColorList = createPlaceColorsList();

        //Customize all place layers
        List<FillLayer> allPlaceLayersList = createAllPlaceLayers(placeColorList);
        for (FillLayer fillLayer : allPlaceLayersList) {
            mapStyle.addLayer(fillLayer);
        }

        //add street layer
        LineLayer streetLineLayer = new LineLayer("street-line", STREET_SOURCE_ID)
                .withProperties(lineColor(Color.parseColor("#555555")));
        mapStyle.addLayer(streetLineLayer);


        //add place strokes layer
        LineLayer placeLayer = new LineLayer("strokes", PLACE_SOURCE_ID)
                .withProperties(
                        lineColor(Color.parseColor("#333333")),
                        lineWidth(0.5f));
        mapStyle.addLayer(placeLayer);


        List<SymbolLayer> allSymbolLayers = createAllSymbolLayers();

        for (SymbolLayer symbolLayer : allSymbolLayers) {
            mapStyle.addLayer(symbolLayer);
        }

        //add 11 text layers
        for (int i = 11; i >= 1; i--) {

            // The loop counts down, adding Layer 11 first and Layer 1 last, so Layer 1 draws on
            // top. Each layer shows features whose layer property equals Layer i, sized by
            // fontSize and coloured by textColorInfo. Minimum zoom is (i - 1) * 0.25 + 14, so
            // Layer 1 starts at 14, Layer 5 at 15 and Layer 10 at 16.25.
            SymbolLayer textLayer = new SymbolLayer("text" + i, TEXT_SOURCE_ID)
                    .withProperties(
                            iconAllowOverlap(true),
                            textAllowOverlap(false),
                            iconIgnorePlacement(true),
                            textIgnorePlacement(false),
                            textField(get("title")),
                            textSize(get("fontSize")),
                            textAnchor(Property.TEXT_ANCHOR_TOP),
                            textFont(new String[] {"XB Roya"}),
                            textColor(Expression.toColor(get("textColorInfo"))
                            ))

                    .withFilter(eq(get("layer"), "Layer " + i));

            // each lower layer becomes visible a quarter zoom level earlier
            textLayer.setMinZoom((i - 1) * 0.25f + (float) MIN_ZOOM);

            // The formula would give Layer 11 a minimum of 16.5; it is raised to 18 instead.
            if (i == 11) {
                textLayer.setMinZoom((float) 18);
            }

            mapStyle.addLayer(textLayer);
        }


        //customized layers

        SymbolLayer gonbadeRopooshi = new SymbolLayer("gold-gonbad", SYMBOL_SOURCE_ID).
                withFilter(eq(get("title"), "گنبد طلا")).withProperties(
                iconImage("gold-gonbad"),
                textIgnorePlacement(false),
                iconIgnorePlacement(true),
                textAllowOverlap(false),
                iconAllowOverlap(true),
                textSize(12f),
                textAnchor(Property.TEXT_ANCHOR_TOP),
                textFont(new String[] {"XB Roya"}),
                textField(""),
                iconSize(ICON_SIZE_LARGE * 1.5f),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        // The two dome layers match features by title and draw at 1.5 times the large icon size
        // with an empty label; their images are registered right after both layers.
        mapStyle.addLayer(gonbadeRopooshi);

        SymbolLayer gonbadeAbi = new SymbolLayer("cyan-gonbad", SYMBOL_SOURCE_ID).
                withFilter(eq(get("title"), "گنبد فیروزه ای")).withProperties(
                iconImage("cyan-gonbad"),
                textIgnorePlacement(false),
                iconIgnorePlacement(true),
                textAllowOverlap(false),
                iconAllowOverlap(true),
                iconSize(ICON_SIZE_LARGE * 1.5f),
                textSize(12f),
                textAnchor(Property.TEXT_ANCHOR_TOP),
                textFont(new String[] {"XB Roya"}),
                textField(""),
                iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        );
        mapStyle.addLayer(gonbadeAbi);

        mapStyle.addImage("gold-gonbad", getResources().getDrawable(R.drawable.ic_gold_gonbad));
        mapStyle.addImage("cyan-gonbad", getResources().getDrawable(R.drawable.ic_cyan_gonbad));

        // Added last, so the single description label sits above every other layer.
        showDescLayer();
    }

    /**
     * The layer starts hidden and unfiltered; onMapClick sets an id filter before making it
     * visible, so only one title shows. Text overlap is allowed, so collisions with other labels
     * do not suppress it. An existing desc layer is removed first because layer ids must be unique
     * within a style.
     */
    private void showDescLayer() {
        symbolDescLayer = new SymbolLayer("desc", SYMBOL_SOURCE_ID).withProperties(
                textField(get("title")),
                textAnchor(Property.TEXT_ANCHOR_TOP),
                textSize(10f),
                textFont(new String[] {"XB Roya"}),
                textColor(Color.parseColor("#000000")),
                textIgnorePlacement(true),
                iconIgnorePlacement(false),
                textAllowOverlap(true),
                iconAllowOverlap(false),
                visibility(Property.NONE)
        );
        if (mapStyle.getLayer("desc") != null) {
            mapStyle.removeLayer("desc");
        }
        mapStyle.addLayer(symbolDescLayer);
    }

    /**
     * Registers each category's selected icon under its layer id, the name that
     * createAllSymbolLayers and showLocation use as icon image. When the drawable lookup in
     * fillMapSignsList returned 0, a fixed fallback icon is used. The conductor category instead
     * registers nine numbered images, conductor1 to conductor9, for the per-feature conductorId
     * expression.
     */
    private void setUpImage(Style mapStyle) {
        for (MapSignModel mapSignModel: allMapSignModelList) {
            if (mapSignModel.getLayerId().equals(conductorLayerId)) {
                mapStyle.addImage("conductor1", getResources().getDrawable(R.drawable.ic_conductor_selected));
                mapStyle.addImage("conductor2", getResources().getDrawable(R.drawable.ic_conductor_selected_2));
                mapStyle.addImage("conductor3", getResources().getDrawable(R.drawable.ic_conductor_selected_3));
                mapStyle.addImage("conductor4", getResources().getDrawable(R.drawable.ic_conductor_selected_4));
                mapStyle.addImage("conductor5", getResources().getDrawable(R.drawable.ic_conductor_selected_5));
                mapStyle.addImage("conductor6", getResources().getDrawable(R.drawable.ic_conductor_selected_6));
                mapStyle.addImage("conductor7", getResources().getDrawable(R.drawable.ic_conductor_selected_7));
                mapStyle.addImage("conductor8", getResources().getDrawable(R.drawable.ic_conductor_selected_8));
                mapStyle.addImage("conductor9", getResources().getDrawable(R.drawable.ic_conductor_selected_9));
            } else
                mapStyle.addImage(mapSignModel.getLayerId(),
                        mapSignModel.getImageMapSignSelected() != 0 ?
                        getResources().getDrawable(mapSignModel.getImageMapSignSelected()) :
                        getResources().getDrawable(R.drawable.ic_revagh_selected_png));
        }
    }

    /**
     * Clicks go to onMapClick, and every settled camera move re-checks the zoom threshold in
     * updateLabelsForZoom.
     */
    void setOnClickAndCameraIdle() {
        mapboxMap.addOnMapClickListener(this);
        mapboxMap.addOnCameraIdleListener(() -> updateLabelsForZoom());
    }

    /**
     * The order is required: fillMapSignsList reads the feature collections and fills
     * allMapSignModelList, setupSources must precede addLayers, and setUpImage and refreshLayers
     * need the category models and layers to exist. refreshLayers hides every category layer at
     * first, because each model starts inactive.
     */
    private void setupMapStyle(Style mapStyle) {

        fillMapSignsList();
        setupSources(mapStyle);
        addLayers(mapStyle);
        symbolManager = new SymbolManager(mapView, mapboxMap, mapStyle);
        symbolManager.setIconAllowOverlap(true);
        symbolManager.setIconIgnorePlacement(true);
        setUpImage(mapStyle);
        refreshLayers();
        // Runs after all layers are added, so the location puck is placed above the topmost one.
        enableLocationComponent();
        setOnClickAndCameraIdle();

        // Conductor and pilgrim-guide focus run last, on top of a fully built style.
        if (fromConductor)
            animateOnConductorAndShowDetail(conductor);
        if (pilgrimGuideMapInfo != null) {
            animateOnPilgrimGuide();
        }
    }

    /**
     * Checks the topmost rendered point feature first. A feature flagged showInPilgrimGuide 1
     * opens its database record and ends handling, while any other feature with an id gets its
     * title shown through the description layer. Then taps on the conductor layer, the single
     * conductor pin or the pilgrim-guide label open their panels, tried in that order. It always
     * returns true, so the click is consumed.
     */
    @Override
    public boolean onMapClick(@NonNull LatLng point) {
        PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);

        Expression expression = all(
                eq(Expression.geometryType(), Expression.literal("Point")));

        List<Feature> featureList = mapboxMap.queryRenderedFeatures(screenPoint, expression);

        if (!featureList.isEmpty()) {
            Feature feature = featureList.get(0);
            String id = feature.getStringProperty("id");
            String shouldInPilgrim = feature.getStringProperty("showInPilgrimGuide");
            if(shouldInPilgrim != null && shouldInPilgrim.equals("1")){
                new LoadPilgrimGuideMapInfo(HaramMap.this, id).execute();
                return true;
            }
            else if(id != null) {
                symbolDescLayer.setFilter(eq(get("id"), id));
                symbolDescLayer.setProperties(visibility(Property.VISIBLE));
            }
        }

        List<Feature> conductorFeatures = mapboxMap.queryRenderedFeatures(screenPoint, conductorLayerId);
        List<Feature> conductorPinFeatures = mapboxMap.queryRenderedFeatures(screenPoint, "oneConductor");
        List<Feature> pilgrimGuideFeatures = mapboxMap.queryRenderedFeatures(screenPoint, "onePilgrimGuideNew");

        if (!conductorFeatures.isEmpty()) {
            Feature feature = conductorFeatures.get(0);
            // The conductor feature's numeric id is a place id; for example, id 12 collects every
            // conductor whose getPlaceId is 12.
            long id = feature.getNumberProperty("id").longValue();

            List<Conductor> clickedConductorList = findPlaceConductorList(id);

            showConductorDetailsPanel(clickedConductorList, false);
        }
        else if (!conductorPinFeatures.isEmpty()) {
            showConductorDetailsPanel(Collections.singletonList(conductor), false);
        }
        else if (!pilgrimGuideFeatures.isEmpty()) {
            // The id is turned into a string here and parsed back to a long by the loader.
            new LoadPilgrimGuideMapInfo(HaramMap.this, ""+pilgrimGuideMapInfo.getId()).execute();
        }


        return true;
    }

    /**
     * Adds a new detail fragment by tag, without a container, on each call, so repeated taps add
     * further instances.
     */
    private void showConductorDetailsPanel(List<Conductor> clickedConductorList, boolean expanded) {
        ConductorDetailFragment conductorDetailsPanel = ConductorDetailFragment.newInstance();
        conductorDetailsPanel.setValue(clickedConductorList, expanded);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(conductorDetailsPanel, "ConductorDetailFragment");
        transaction.commit();
    }

    /**
     * Fills the template by text replacement, with coordinates in longitude, latitude order as
     * GeoJSON requires; for example, lat 36.288 and lng 59.6165 give [ 59.6165, 36.288 ].
     */
    private String createOneConductorGeoJson() {
        return ("{\n" +
                "\"type\": \"FeatureCollection\",\n" +
                "\"name\": \"oneConductor\",\n" +
                "\"crs\": { \"type\": \"name\", \"properties\": { \"name\": \"urn:ogc:def:crs:OGC:1.3:CRS84\" } },\n" +
                "\"features\": [\n" +
                "{ \"type\": \"Feature\", \"properties\": {}, \"geometry\": { \"type\": \"Point\", \"coordinates\": [ {lng}, {lat} ] } }\n" +
                "]}")
                .replace("{lat}", String.valueOf(conductor.getPlace().getLat()))
                .replace("{lng}", String.valueOf(conductor.getPlace().getLng()));
    }

    /**
     * Same template as the conductor pin plus a title property; String.valueOf writes the text
     * null when the title is null. The id argument only names the collection.
     */
    private String createOnePilgrimGuideNewGeoJson(String id) {
        return ("{\n" +
                "\"type\": \"FeatureCollection\",\n" +
                "\"name\": \"" + id + "\",\n" +
                "\"crs\": { \"type\": \"name\", \"properties\": { \"name\": \"urn:ogc:def:crs:OGC:1.3:CRS84\" } },\n" +
                "\"features\": [\n" +
                "{ \"type\": \"Feature\", \"properties\": { \"title\": \"{title}\"}, \"geometry\": { \"type\": \"Point\", \"coordinates\": [ {lng}, {lat} ] } }\n" +
                "]}")
                .replace("{lat}", String.valueOf(pilgrimGuideMapInfo.getLat()))
                .replace("{lng}", String.valueOf(pilgrimGuideMapInfo.getLongitude()))
                .replace("{title}", String.valueOf(pilgrimGuideMapInfo.getTitle()));
    }

    /**
     * Returns null when the server list never arrived, otherwise a possibly empty list of the
     * conductors at that place.
     */
    private List<Conductor> findPlaceConductorList(long placeId) {
        if (conductorList == null) {
            return null;
        }

        List<Conductor> findList = new ArrayList<>();

        for (Conductor item : conductorList) {
            if (item.getPlaceId() == placeId) {
                findList.add(item);
            }
        }

        return findList;
    }

    /**
     * Opens the guide record in a bottom sheet under a fixed tag.
     */
    private void showPilgrimGuide(PilgrimGuideWithImages pilgrimGuideMapInfo){
        BottomSheetPilgrimGuide bottomSheetPilgrimGuide = new BottomSheetPilgrimGuide();
        bottomSheetPilgrimGuide.setValue(pilgrimGuideMapInfo);
        bottomSheetPilgrimGuide.show(getSupportFragmentManager(), "haramPlaceBottomSheet");
    }

    /**
     * Loads the guide record on a background thread and shows it on the main thread. The id must
     * be numeric text, since Long.parseLong throws otherwise.
     */
    private class LoadPilgrimGuideMapInfo extends AsyncTask<Void, Void, PilgrimGuideWithImages> {
        private String id;
        private Context context;
        public LoadPilgrimGuideMapInfo(Context context, String id) {
            this.id = id;
            this.context = context;
        }

        @Override
        protected PilgrimGuideWithImages doInBackground(Void... voids) {
            return PilgrimGuideRoomDatabase.Companion.getDatabase(context).getPilgrimGuideWithImages(Long.parseLong(id));
        }

        @Override
        protected void onPostExecute(PilgrimGuideWithImages pilgrimGuideWithImages) {
            showPilgrimGuide(pilgrimGuideWithImages);
        }
    }

    /**
     * Builds a one-point collection carrying title, showInPilgrimGuide and id, the same properties
     * onMapClick reads, so tapping a search marker behaves like tapping the original symbol. A
     * null showInPilgrimGuide is written as 0, and the id argument only names the collection.
     */
    private String createSearchGeoJson(String id, LatLng latLng, PlaceSearch placeSearch) {
        String s = ("{\n" +
                "\"type\": \"FeatureCollection\",\n" +
                "\"name\": \"" + id + "\",\n" +
                "\"crs\": { \"type\": \"name\", \"properties\": { \"name\": \"urn:ogc:def:crs:OGC:1.3:CRS84\" } },\n" +
                "\"features\": [\n" +
                "{ \"type\": \"Feature\", \"properties\": { \"title\": \"{title}\", \"showInPilgrimGuide\": \"{showInPilgrimGuide}\", \"id\": \"{id}\"}, \"geometry\": { \"type\": \"Point\", \"coordinates\": [ {lng}, {lat} ] } }\n" +
                "]}")
                .replace("{lat}", String.valueOf(latLng.getLatitude()))
                .replace("{lng}", String.valueOf(latLng.getLongitude()))
                .replace("{title}", placeSearch.getTitle());
        return s.replace("{showInPilgrimGuide}", placeSearch.getShowInPilgrimGuide() == null ? "0" : placeSearch.getShowInPilgrimGuide()).replace("{id}", placeSearch.getId());
    }

    /**
     * Turns the categories in mapCats into MapSignModel entries, after appending a conductor
     * category when condStatus is true and a trailing more entry. It reads symbolFeatureCollection
     * and conductorFeatureCollection, so setUpData must have stored them first.
     * allMapSignModelList and mapSignModelList are appended to without clearing, which relies on
     * this running once per screen.
     */
    private void fillMapSignsList() {
        MapSignsContainer.mapSignList.clear();
        if (condStatus) {
            MapCat conductor_map_sign = new MapCat();
            conductor_map_sign.setTitle(getString(R.string.conductor));
            conductor_map_sign.setImage("ic_conductor");
            conductor_map_sign.setSelectedImage("ic_conductor_selected");
            conductor_map_sign.setMain(true);
            conductor_map_sign.setMore(false);
            conductor_map_sign.setExpandable(true);
            conductor_map_sign.setId(Integer.parseInt(conductorLayerId));
            mapCats.add(conductor_map_sign);
        }

        MapCat more = new MapCat();
        more.setTitle(getString(R.string.txt_more));
        more.setMain(true);
        more.setMore(true);
        mapCats.add(more);

        for (int i = 0; i < mapCats.size(); i++) {
            MapCat mapCat = mapCats.get(i);
            MapSignModel mapSignModel = new MapSignModel();
            // getIdentifier returns 0 for an empty or unknown drawable name; setUpImage then falls
            // back to a default icon.
            int image = getResources().getIdentifier(mapCat.getImage() == null ? "" : mapCat.getImage(), "drawable", getPackageName());
            int imageSelected = getResources().getIdentifier(mapCat.getSelectedImage() == null ? "" : mapCat.getSelectedImage(), "drawable", getPackageName());
            mapSignModel.setImageMapSign(image);
            mapSignModel.setImageMapSignSelected(imageSelected);
            mapSignModel.setTitleMapSign(mapCat.getTitle());
            // The layer id is the category id as text; for example, id 7 gives 7 and the conductor
            // category gives -1.
            mapSignModel.setLayerId("" + mapCat.getId());
            mapSignModel.setActiveMapSign(false);

            // Expandable categories collect their places for search: each symbol feature whose
            // catId matches, with coordinates read by reserialising the feature and taking
            // geometry.coordinates as [lng, lat]. A JSON error leaves that place's LatLng null.
            if (mapCat.getExpandable()) {
                for (Feature feature : symbolFeatureCollection.features()) {
                    String catId = feature.getStringProperty("catId");
                    if (catId.equals("" + mapCat.getId())) {
                        JSONArray coorArray = null;
                        LatLng latLng = null;
                        try {
                            JSONObject jsonObject = new JSONObject(feature.toJson());
                            JSONObject geometry = jsonObject.getJSONObject("geometry");
                            coorArray = geometry.getJSONArray("coordinates");
                            latLng = new LatLng(coorArray.getDouble(1), coorArray.getDouble(0));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String title = feature.getStringProperty("title");
                        String placeId = feature.getStringProperty("id");
                        String showInPilgrimGuide = feature.getStringProperty("showInPilgrimGuide");

                        mapSignModel.getPlaceList().add(new Place(title, latLng)
                                .setId(placeId).setShowInPilgrimGuide(showInPilgrimGuide));
                    }
                }
            }

            // The conductor category also lists each conductor feature, titled by its finaltype
            // property.
            if (mapCat.getExpandable() && String.valueOf(mapCat.getId()).equals(conductorLayerId)) {
                for (Feature feature : conductorFeatureCollection.features()) {
                    String title = feature.getStringProperty("finaltype");
                    String placeId = feature.getStringProperty("id");
                    String showInPilgrimGuide = feature.getStringProperty("showInPilgrimGuide");

                    JSONArray coorArray = null;
                    LatLng latLng = null;
                    try {
                        JSONObject jsonObject = new JSONObject(feature.toJson());
                        JSONObject geometry = jsonObject.getJSONObject("geometry");
                        coorArray = geometry.getJSONArray("coordinates");
                        latLng = new LatLng(coorArray.getDouble(1), coorArray.getDouble(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mapSignModel.getPlaceList().add(new Place(title, latLng)
                            .setId(placeId).setShowInPilgrimGuide(showInPilgrimGuide));
                }
            }

            // Only real categories flagged for the list reach allMapSignModelList and the shared
            // container; any other entry, the more entry included, gets the more icon instead.
            if (!mapCat.getMore() && mapCat.getShowInList()) {
                allMapSignModelList.add(mapSignModel);
                MapSignsContainer.mapSignList.add(mapSignModel);
            } else
                mapSignModel.setImageMapSign(R.drawable.ic_more_vertical);

            // The strip shows main categories flagged for the list, so a model can sit in both
            // lists as the same object.
            if (mapCat.getMain() && mapCat.getShowInList()) {
                mapSignModelList.add(mapSignModel);
            }
        }

        // The shared container list ends up in reverse order of mapCats.
        Collections.reverse(MapSignsContainer.mapSignList);

        // Collects the text-layer labels as search entries; searchPlaces reads them from
        // textLayerPlaceList.
        textLayerPlaceList = MapSignsContainer.fillTextLayersPlaces(textFeatureCollection);

        // A tapped strip entry is handed to performVisibility, which applies that model's active
        // flag to its layer.
        mapSignsAdapter = new MapSignsAdapter(
                context,
                mapSignModelList,
                mapSignModel -> {
                    performVisibility(mapSignModel);
                });

        //set up RecyclerView
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        // The constructor's reverse flag is overridden by this call, so items run in normal order.
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        recyclerViewMapSigns.setLayoutManager(layoutManager);
        recyclerViewMapSigns.setAdapter(mapSignsAdapter);
        recyclerViewMapSigns.scrollToPosition(0);
    }

    /**
     * Categories from the database, added in onPostExecute before setUpData; fillMapSignsList then
     * appends the conductor and more entries.
     */
    private List<MapCat> mapCats = new ArrayList<>();

    /**
     * Wires the toolbar search box with a right-to-left plate and no full-screen editor, and
     * rebuilds the result list on every text change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.haram_map_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Retrieve the SearchView and plug it into SearchManager
        if (item != null)
            searchView = (SearchView) item.getActionView();
        if (searchView != null && searchManager != null) {
            searchView.setQueryHint(getString(R.string.action_search_place));
            SearchView.SearchAutoComplete searchAutoComplete = searchView.findViewById(R.id.search_src_text);
            ImageView closeButton = searchView.findViewById(R.id.search_close_btn);
            searchView.findViewById(R.id.search_plate)
                    .setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            searchAutoComplete.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
            int imeOptions = searchView.getImeOptions();
            searchView.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            // set on query listener
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {
                    // Returning false leaves submission to the SearchView's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String s) {
                    Log.e("search", s);
                    for (int i = 0; i < s.length(); i++) {
                        Log.e("chars", DigitFormatter.describeChar(s.charAt(i)));
                    }


                    // After searchDone is set, exactly one text change is skipped and the flag
                    // cleared, so the current result list stays.
                    if (searchDone) {
                        searchDone = false;
                        return false;
                    }

                    // An empty normalised query installs an empty adapter, clearing the list;
                    // otherwise a new adapter receives the fresh matches.
                    String query = DigitFormatter.normalizeText(s);
                    if (!query.equals("")) {
                        resultRV.setAdapter(new SearchPlaceAdapter(HaramMap.this,
                                searchPlaces(query), searchView));
                    } else {
                        resultRV.setAdapter(new SearchPlaceAdapter(HaramMap.this,
                                new ArrayList<>(), searchView));
                    }


                    return false;
                }
            });
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches the normalised query as a substring in three passes and concatenates them without
     * removing duplicates: places inside categories, then text-layer labels, then category titles.
     * Category-title hits carry id -120, coordinates 0, 0 and showInPilgrimGuide 0.
     */
    private List<PlaceSearch> searchPlaces(String query) {
        List<PlaceSearch> placeList = new ArrayList<>();

        for (MapSignModel signItem: allMapSignModelList) {
            List<Place> places = signItem.getPlaceList();
            if (places == null)
                continue;

            for (Place placeItem: places) {
                if (DigitFormatter.normalizeText(placeItem.getTitle()).
                        contains(query)) {
                    placeList.add(new PlaceSearch(signItem.getLayerId(), placeItem.getTitle(),
                            placeItem.getLatLng().getLatitude(), placeItem.getLatLng().getLongitude())
                            .setId(placeItem.getId()).setShowInPilgrimGuide(placeItem.getShowInPilgrimGuide()));
                }
            }
        }

        // textLayerPlaceList stays null until fillMapSignsList runs, so a search made before the
        // map data loads skips this pass.
        List<PlaceSearch> textList = textLayerPlaceList != null ? textLayerPlaceList : new ArrayList<>();
        for (PlaceSearch placeItem: textList) {
            if (DigitFormatter.normalizeText(placeItem.getTitle())
                    .contains(query)) {
                placeList.add(placeItem);
            }
        }

        for (MapSignModel signItem: allMapSignModelList) {
            if (DigitFormatter.normalizeText(signItem.getTitleMapSign())
                    .contains(query)) {
                placeList.add(new PlaceSearch(signItem.getLayerId(), signItem.getTitleMapSign(),
                        0, 0).setId("-120").setShowInPilgrimGuide("0"));
            }
        }

        return placeList;
    }

    private List<PlaceSearch> textLayerPlaceList;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissionsToExplain,
                                           @NonNull int[] grantResults) {
        // Only the first grant result is checked, matching the single permission requested.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                enableLocationComponent();
            }
        }
    }

    private void onMyLocationClicked(View view) {
        focusOnMyLocation();
    }

    /**
     * With permission and GPS enabled, asks for the last known fix. A fix inside the bounds moves
     * the camera there and then animates to zoom 14, the minimum, while a fix outside only shows a
     * message. Without permission it requests it; with GPS off or no map yet it does nothing.
     */
    @SuppressLint("MissingPermission")
    private void focusOnMyLocation() {
        Log.e(TAG, "focusOnMyLocation: " + mLocationEngine);
        if (LocationUtils.hasLocationPermission(this)) {
            if (LocationUtils.isGpsEnabled(this)) {
                Log.e(TAG, "focusOnMyLocation mLocationEngine: " + mLocationEngine);
                if (mapboxMap != null) {
                    // The wait message appears whenever no fix has been seen yet, but the
                    // last-location request still goes ahead.
                    if (!mIsLocationFound) {
                        shortToast(R.string.please_wait_till_detect_your_location);
                    }
                    if (mLocationEngine != null) {
                        mLocationEngine.getLastLocation(new LocationEngineCallback<LocationEngineResult>() {
                            @Override
                            public void onSuccess(LocationEngineResult result) {
                                if (result.getLastLocation() != null) {
                                    mIsLocationFound = true;
                                    LatLng latLng = new LatLng(result.getLastLocation().getLatitude(),
                                            result.getLastLocation().getLongitude());
                                    if (RESTRICTED_BOUNDS_AREA.contains(latLng)) {
                                        mapboxMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                                        mapboxMap.animateCamera(CameraUpdateFactory.zoomTo(14d));
                                    } else {
                                        longToast(R.string.you_are_not_in_area);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Exception exception) {

                            }
                        });
                    }

                }
            }
        } else {
            LocationUtils.requestLocationPermission(this, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    // Add the mapView's own lifecycle methods to the activity's lifecycle methods
    @Override
    public void onResume() {
        // Applies work queued through the static fields while this screen was hidden: a layer
        // refresh when isLayersChanged is set, and a one-time camera move from gotoLocation once
        // the map exists.
        super.onResume();
        mapView.onResume();

        if (isLayersChanged) {
            if (mapSignsAdapter != null) {
                mapSignsAdapter.notifyDataSetChanged();
            }

            if (mapStyle != null) {
                refreshLayers();
            }

            isLayersChanged = false;
        }

        if (gotoLocation != null && mapboxMap != null) {
            mapboxMap.animateCamera(gotoLocation);
            gotoLocation = null;
            // locationTitle is only cleared here, together with the consumed camera move.
            if (locationTitle != null) {
                locationTitle = null;
            }
        }
    }

    @Override protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    /**
     * Forwards the pause to the MapView and stops the updates requested in
     * enableLocationComponent.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
    }

    @Override protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        Log.e(TAG, "onLowMemory");
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dots runnable reposts itself, so it is removed here before the views go away.
        dotsHandler.removeCallbacks(dotsRunnable);
        mapView.onDestroy();
        if (mLocationEngine != null) {
            mLocationEngine.removeLocationUpdates(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Only flags that a fix exists; the camera moves only when the location button is tapped.
     */
    @Override
    public void onSuccess(LocationEngineResult result) {
        this.mIsLocationFound = true;
    }

    @Override
    public void onFailure(@NonNull Exception exception) {

    }

    /**
     * The conductor source is created and added only when condStatus is true, matching the
     * conductor category that fillMapSignsList adds under the same condition.
     */
    private void setupSources(Style mapStyle) {

        textSource = new GeoJsonSource(TEXT_SOURCE_ID,  textFeatureCollection);
        symbolSource = new GeoJsonSource(SYMBOL_SOURCE_ID, symbolFeatureCollection);
        placeSource = new GeoJsonSource(PLACE_SOURCE_ID,  placeFeatureCollection);
        streetSource = new GeoJsonSource(STREET_SOURCE_ID,  streetFeatureCollection);
        if (condStatus) {
            conductorSource = new GeoJsonSource(CONDUCTOR_SOURCE_ID, conductorFeatureCollection);
        }

        mapStyle.addSource(textSource);
        mapStyle.addSource(symbolSource);
        mapStyle.addSource(placeSource);
        mapStyle.addSource(streetSource);
        if (condStatus)
            mapStyle.addSource(conductorSource);
    }

    /**
     * Linear search that returns the first model whose layer id equals the string, or null when
     * none does.
     */
    private MapSignModel findLayerById(List<MapSignModel> layerList, String searchString) {
        for (MapSignModel layer : layerList) {
            if (layer.getLayerId() != null && layer.getLayerId().equals(searchString)) {
                return layer;
            }
        }
        return null;
    }

    /**
     * Shows or hides the layer named by the model's layer id according to its active flag; a
     * missing layer is ignored. Activating any category also removes the single conductor pin.
     */
    private void performVisibility(MapSignModel map_sign_obj) {
        Log.e(TAG, "perform vis: " + map_sign_obj.getLayerId());
        if (map_sign_obj.isActiveMapSign()) {
            hideOneConductorPin();
        }
        Layer layer = mapStyle.getLayer(map_sign_obj.getLayerId());
        if(layer != null)
            layer.setProperties(PropertyFactory.visibility(map_sign_obj.isActiveMapSign() ? Property.VISIBLE : Property.NONE));
    }
    /**
     * The loop sits inside one try, so an exception on one model stops the remaining models from
     * being updated.
     */
    private void refreshLayers() {
        try {
            for (MapSignModel map_sign_obj : allMapSignModelList) {
                performVisibility(map_sign_obj);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Activates the category in the full list, refreshing the map layers, and in the strip list,
     * refreshing the adapter; each step runs only when the model it finds is not already active.
     */
    public void showLayer(String layerId) {
        Log.e("layerr", layerId);

        MapSignModel map_sign_obj = findLayerById(allMapSignModelList, layerId);
        if (map_sign_obj != null && !map_sign_obj.isActiveMapSign()) {
            map_sign_obj.setActiveMapSign(true);
            refreshLayers();
        }

        map_sign_obj = findLayerById(mapSignModelList, layerId);
        if (map_sign_obj != null && !map_sign_obj.isActiveMapSign()) {
            map_sign_obj.setActiveMapSign(true);
            mapSignsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Flies to the result at PLACE_ZOOM and, unless it comes from a text label, replaces the
     * single search marker with one drawn with the category icon and the result's title.
     */
    public void showLocation(PlaceSearch placeSearch) {
        LatLng latLng = new LatLng(placeSearch.getLat(), placeSearch.getLng());
        mapboxMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, PLACE_ZOOM));
        if (!placeSearch.getLayerId().equals(textPlaceLayerId)) {
            FeatureCollection featureCollection = FeatureCollection.fromJson(
                    createSearchGeoJson("searchLayerId", new LatLng(placeSearch.getLat(), placeSearch.getLng()), placeSearch));
            GeoJsonSource source = new GeoJsonSource("searchSource", featureCollection);

            // The search source and layer ids are reused, so the old pair is removed before the
            // new one is added.
            if (mapStyle.getSource("searchSource") != null) {
                mapStyle.removeLayer("searchLayerId");
                mapStyle.removeSource("searchSource");
            }

            mapStyle.addSource(source);
            mapStyle.addLayer(new SymbolLayer("searchLayerId", "searchSource")
                    .withProperties(
                            iconImage(placeSearch.getLayerId()),
                            textIgnorePlacement(false),
                            iconIgnorePlacement(true),
                            textAllowOverlap(false),
                            iconAllowOverlap(true),
                            iconSize(ICON_SIZE_LARGE),
                            textField(get("title")),
                            textAnchor(Property.TEXT_ANCHOR_TOP),
                            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                            textSize(12f),
                            textFont(new String[] {"XB Roya"})));
        }
    }

    /**
     * Rewrites each category layer's label properties only when the settled zoom crosses
     * ZOOM_SHOW_NAMES: above 17, titles show at size 10 in black; at or below 17, text is emptied,
     * sized 0 and made transparent. For example, going from 16.8 to 17.3 turns labels on and sets
     * isZoomed, while 17.3 to 18 changes nothing. The conductor layer is skipped, so its
     * per-feature icon expression is not replaced by a fixed image.
     */
    private void updateLabelsForZoom(){

        Log.e("zoom", mapboxMap.getCameraPosition().zoom + "");

        if (mapboxMap.getCameraPosition().zoom > ZOOM_SHOW_NAMES && !isZoomed) {
            for (MapSignModel map_sign_obj : allMapSignModelList) {
                Layer layer = mapStyle.getLayer(map_sign_obj.getLayerId());
                if (layer != null && !map_sign_obj.getLayerId().equals(conductorLayerId)) {
                    layer.setProperties(
                            iconImage(map_sign_obj.getLayerId()),
                            textIgnorePlacement(false),
                            iconIgnorePlacement(true),
                            textAllowOverlap(false),
                            iconAllowOverlap(true),
                            iconSize(ICON_SIZE_LARGE),
                            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                            textField(get("title")),
                            textAnchor(Property.TEXT_ANCHOR_TOP),
                            textSize(10f),
                            textFont(new String[] {"XB Roya"}),
                            textColor(Color.parseColor("#000000"))
                            );
                }
            }
            isZoomed = true;
        } else if (mapboxMap.getCameraPosition().zoom <= ZOOM_SHOW_NAMES && isZoomed) {

            for (MapSignModel map_sign_obj : allMapSignModelList) {
                Layer layer = mapStyle.getLayer(map_sign_obj.getLayerId());
                if (layer != null && !map_sign_obj.getLayerId().equals(conductorLayerId)) {
                    layer.setProperties(
                            iconImage(map_sign_obj.getLayerId()),
                            textIgnorePlacement(false),
                            iconIgnorePlacement(true),
                            textAllowOverlap(false),
                            iconAllowOverlap(true),
                            iconSize(ICON_SIZE_LARGE),
                            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
                            textField(""),
                            textAnchor(Property.TEXT_ANCHOR_TOP),
                            textSize(0f),
                            textFont(new String[] {"XB Roya"}),
                            textColor(Color.parseColor("#00000000"))
                    );
                }
            }
            isZoomed = false;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Polygon name with its hex fill colour, parsed by Color.parseColor in createAllPlaceLayers.
     */
    private static class PlaceColor {
        String placeName;
        String color;

        public PlaceColor(String name, String color) {
            this.placeName = name;
            this.color = color;
        }
    }

    /**
     * The \A delimiter matches only the start of input, so one call to next returns the whole
     * file; an empty asset or an IOException yields an empty string.
     */
    private String getStringStyle() {
        try (InputStream is = getAssets().open("map/style.json");
             Scanner s = new Scanner(is).useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void performRequest() {
    }

    /**
     * Reads assets and database rows off the main thread and returns them as feature collections
     * in a fixed order: text, symbols, places, streets and, when condStatus is true, conductors.
     * setUpData relies on that order, and a weak reference lets the task skip its work once the
     * activity is gone.
     */
    private class LoadGeoJsonDataTask extends AsyncTask<Void, Void, HaramMapFeaturesCats> {

        private final WeakReference<HaramMap> activityRef;

        LoadGeoJsonDataTask(HaramMap activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        /**
         * Turns database rows into point features with every property stored as a string; rows
         * shown in the pilgrim guide get showInPilgrimGuide 1 and a blue text colour, the others 0
         * and a grey one.
         */
        public FeatureCollection getFeatureCollectionFromPilgrimGuide(List<PilgrimGuideMapInfo> items) {
            List<Feature> featureList = new ArrayList<>();

            for (PilgrimGuideMapInfo item : items) {
                Feature feature = Feature.fromGeometry(Point.fromLngLat(item.getLongitude(), item.getLat()));
                feature.addStringProperty("title", item.getTitle());
                feature.addStringProperty("id", item.getId() + "");
                feature.addStringProperty("fontSize", item.getFontSize() + "");
                feature.addStringProperty("layer", item.getLayer());
                feature.addStringProperty("catId", item.getMapCatId() + "");
                feature.addStringProperty("showInPilgrimGuide", item.getShowInPilgrimGuide() ? "1" : "0");
                feature.addStringProperty("textColorInfo", item.getShowInPilgrimGuide()
                        ? "rgba(5,105,163,255)" : "rgba(60, 60, 60, 255)");

                featureList.add(feature);
            }

            return FeatureCollection.fromFeatures(featureList);
        }

        /**
         * Sizes the buffer from available() and reads it in one call; any failure is rethrown
         * unchecked, which ends the background work with an exception.
         */
        String loadGeoJsonFromAsset(Context context, String filename) {
            try {
                // Load GeoJSON file from local asset folder
                InputStream is = context.getAssets().open(filename);
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                return new String(buffer, Charset.forName("UTF-8"));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        protected HaramMapFeaturesCats doInBackground(Void... voids) {
            // Returns null when the activity has been collected; onPostExecute checks the
            // reference again before using the result.
            HaramMap activity = activityRef.get();
            if (activity == null) {
                return null;
            }

            String placesGeoJson = loadGeoJsonFromAsset(activity, GEO_JSON_PLACES);
            String streetsGeoJson = loadGeoJsonFromAsset(activity, GEO_JSON_STREETS);

            HaramMapFeaturesCats data = new HaramMapFeaturesCats();

            List<PilgrimGuideMapInfo> list =
                    PilgrimGuideRoomDatabase.Companion.getDatabase(HaramMap.this).
                            getHaramMapTextInfo();

            data.getFeatureCollections().add(getFeatureCollectionFromPilgrimGuide(list));

            list = PilgrimGuideRoomDatabase.Companion.getDatabase(HaramMap.this).
                    getHaramMapSymbolInfo();

            data.getFeatureCollections().add(getFeatureCollectionFromPilgrimGuide(list));
            data.getFeatureCollections().add(FeatureCollection.fromJson(placesGeoJson));
            data.getFeatureCollections().add(FeatureCollection.fromJson(streetsGeoJson));
            // The fifth collection exists only with conductor data, which setUpData detects
            // through the list size.
            if (condStatus)
                data.getFeatureCollections().add(FeatureCollection.fromJson(conductorGeoJson));

            List<MapCat> mapCatList = PilgrimGuideRoomDatabase.Companion.getDatabase(HaramMap.this).getMapCat();
            data.getMapCats().addAll(mapCatList);

            return data;
        }

        @Override
        protected void onPostExecute(HaramMapFeaturesCats output) {
            super.onPostExecute(output);

            HaramMap activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // doInBackground always adds at least four collections when it returns data. mapCats
            // has to be filled before setUpData, because setupMapStyle calls fillMapSignsList,
            // which reads it.
            if (output.getFeatureCollections().size() >= 3) {
                mapCats.addAll(output.getMapCats());
                activity.setUpData(output.getFeatureCollections());
            }
        }
    }

    /**
     * Stops the loading animation, removes the overlay views, stores the collections by position
     * and builds the style. Each conductor feature gets conductorId from its count; for example,
     * count 3 gives conductor3, an image registered by setUpImage. Nothing is built when the map
     * is not yet available.
     */
    public void setUpData(List<FeatureCollection> collections) {
        Log.e(TAG, "setup data");

        dotsHandler.removeCallbacks(dotsRunnable);
        mapLayout.removeView(whiteView);
        mapLayout.removeView(loadingTv);

        textFeatureCollection = collections.get(0);
        symbolFeatureCollection = collections.get(1);
        placeFeatureCollection = collections.get(2);
        streetFeatureCollection = collections.get(3);
        if (collections.size() > 4) {
            conductorFeatureCollection = collections.get(4);
            for (Feature feature : conductorFeatureCollection.features()) {
                feature.addStringProperty("conductorId", "conductor" + feature.getStringProperty("count"));
            }
        }

        if (mapboxMap != null) {
            // The style is already loaded by now, so the callback receives it and adds all sources
            // and layers.
            mapboxMap.getStyle(style -> {
                setupMapStyle(style);
            });
        }
    }

    @BindView(R.id.mapLayout)
    ViewGroup mapLayout;

    @BindView(R.id.white_view)
    View whiteView;

    /**
     * Theme value 1 selects the dark primary colour and a faint back button; any other value
     * selects the normal look.
     */
    private void changeTheme(){
        if (prefSettings.getAppTheme() == 1) {
            changeThemeSad();
        } else {
            changeThemeNormal();
        }
    }

    private void changeThemeSad(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);

    }

    private void changeThemeNormal(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    /**
     * Draws the drawable at its intrinsic size into an ARGB_8888 bitmap; that size must be
     * positive, since Bitmap.createBitmap rejects zero or negative dimensions. Before Lollipop the
     * drawable is wrapped and mutated first.
     */
    public Bitmap getBitmapFromVectorDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(this, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * When set, the next search text change is ignored once, and onQueryTextChange resets it.
     */
    public boolean searchDone;
}
