/*
 * Shows every map sign as a searchable list and hands choices back to the map by setting static
 * fields on HaramMap, then finishing. onCreate binds the views, wires up the search box and
 * applies the theme. initViews loads the shared sign list from MapSignsContainer and builds the
 * first adapter. Each keystroke runs searchMapSign, which filters that list by sign title or by
 * the title of any of its places, then rebuilds a fresh adapter around the result. Toggles made in
 * the rows change the MapSignModel objects themselves, so those objects hold the changes.
 */
package ir.evsavia.razavi.view.haramMap;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.haramMap.adapters.MapSignsAllListAdapter;
import ir.evsavia.razavi.view.map.MapSignModel;

import java.util.ArrayList;
import java.util.List;

public class ShowMapSignsAllList extends BaseActivity {

    @BindView(R.id.txt_search)
    EditText txtSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    RelativeLayout img_back;

    /**
     * Holds the same list object as MapSignsContainer.mapSignList once FillModelMapSigns runs, not
     * a copy; searches read from it and never narrow it.
     */
    List<MapSignModel> mapSignModelList = new ArrayList<>();
    /**
     * Application context, set in onCreate and used for resources and the layout manager; the
     * adapter gets the activity itself instead.
     */
    Context context;

    /**
     * Replaced by a new adapter on each search rather than updated in place.
     */
    MapSignsAllListAdapter signsAllListAdapter;


    /**
     * Loads the full shared list and shows it; the adapter takes this full size as its sign row
     * count, so the restricted-area row goes after them.
     */
    private void FillModelMapSigns() {
        mapSignModelList = MapSignsContainer.mapSignList;
        fillRecyclerView(mapSignModelList, null);

    }

    /**
     * Theme value 1 picks the darker sad palette; any other value gives the normal one.
     */
    private void changeTheme() {
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 of 255 leaves the back button background at about a quarter opacity.
        img_back.getBackground().setAlpha(60);
    }

    /**
     * The click callback acts only for the restricted-area row, whose index equals the list size.
     * With 12 signs, index 12 sets a fixed point at zoom 17 and closes the screen.
     */
    private void fillRecyclerView(final List<MapSignModel> mapSignsList , List<Place> places) {
        signsAllListAdapter = new MapSignsAllListAdapter(this, mapSignsList, new MapSignsAllListAdapter.OnClickItem() {
            @Override
            public void onClick(long position) {
                // the extra row after the last sign is the restricted area
                if (position == mapSignsList.size()) {
        // Stores the camera move in a static field of HaramMap rather than moving a map from here.
        HaramMap.gotoLocation = CameraUpdateFactory.newLatLngZoom(new com.mapbox.mapboxsdk.geometry.LatLng(36.287465, 59.614651), 17);
                    finish();
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(signsAllListAdapter);
    }

    /**
     * Must run after ButterKnife.bind, since it touches txtSearch and the recycler view.
     */
    private void initViews() {
        FillModelMapSigns();
        txtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercases the query to match the lowercased titles in searchMapSign; an empty
                // query matches every sign, because contains of an empty string is true.
                searchMapSign(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Keeps a sign when its own title contains key or any of its places' titles does;
     * tempList.contains stops a sign with several matching places from being added twice. With key
     * "gate", a sign titled "Parking" holding a place "North Gate" is kept once, and that place is
     * added to places.
     */
    private void searchMapSign(String key) {
        List<MapSignModel> tempList = new ArrayList<>();
        List<Place> places = new ArrayList<>();
        for (MapSignModel mapSignModel : mapSignModelList) {
            if (mapSignModel.getTitleMapSign().toLowerCase().contains(key)) {
                tempList.add(mapSignModel);
            }
            // getPlaceList must not return null, since size() is called on it for every sign.
            List<Place> placeList = mapSignModel.getPlaceList();
            if (placeList.size() > 0) {
                for (Place place : placeList) {
                    if (place.getTitle().toLowerCase().contains(key)) {
                        places.add(place);
                        if (!tempList.contains(mapSignModel)) {
                            tempList.add(mapSignModel);
                        }
                    }
                }
            }
        }
        // The filtered list becomes the new adapter's full size, so the restricted-area row is
        // appended after the matches too.
        fillRecyclerView(tempList , places);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map_sign_all);
        context = getApplicationContext();
        // Binding has to come before every call below that touches the bound views.
        ButterKnife.bind(this);
        ImageLoader.setupEditText(this, txtSearch);
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.txt_title_map_signs));
        initViews();
        // Runs last because it recolors root_layout and img_back, which binding has just set.
        changeTheme();
    }

    @Override
    public void performRequest() {

    }
}
