/*
 * Bottom sheet that lets the user pick a start or destination place from a list of addresses. In
 * start mode it also offers a current-location card. newInstance packs the mode flag, the address
 * response and the current start address into arguments, and onCreate unpacks them. onCreateView
 * inflates the layout once, then fills the header and the list. Taps on a list item or on the card
 * go to the listener given through setConfig, so it must be set before the user taps.
 */
package ir.evsavia.razavi.view.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.LocationHolyShrine;
import ir.evsavia.razavi.model.LocationHolyShrineResponse;
import ir.evsavia.razavi.model.SelectItemListener;
import ir.evsavia.razavi.view.navigation.adapter.NavigationAddressServiceAdapter;

public class NavigationLocationFavoriteBSF extends BottomSheetDialogFragment {
    private final static String INTENT_IS_FROM_ADDRESS = "INTENT_IS_FROM_ADDRESS";
    private LocationHolyShrine fromAddress;
    private SelectItemListener<LocationHolyShrine> placeSelectItemListener;
    private RecyclerView rvResult;
    private View view;
    /**
     * Stays true when the fragment is created without arguments.
     */
    private boolean isFromAddress = true;
    private LocationHolyShrineResponse locationHolyShrineResponse;

    private LatLng latLng;

    private void ini() {
        setupBase();
        setupRecyclerView();

    }


    /**
     * The listener isn't stored in the arguments, so callers also call setConfig on the returned
     * fragment.
     */
    public static NavigationLocationFavoriteBSF newInstance(boolean isFromAddress, LocationHolyShrineResponse locationHolyShrineResponse, LocationHolyShrine fromAddress) {
        Bundle args = new Bundle();
        NavigationLocationFavoriteBSF fragment = new NavigationLocationFavoriteBSF();
        args.putBoolean(INTENT_IS_FROM_ADDRESS, isFromAddress);
        args.putParcelable(LocationHolyShrineResponse.class.getName(), locationHolyShrineResponse);
        args.putParcelable(LocationHolyShrine.class.getName(), fromAddress);
        fragment.setArguments(args);
        return fragment;
    }


    private void setupBase() {
        final TextView test = view.findViewById(R.id.tvTitle);
        CardView cvBaseGps = view.findViewById(R.id.cvBaseGps);
        View includeOr = view.findViewById(R.id.includeOr);
        // Start mode shows the GPS card and its divider view; destination mode hides both.
        if (isFromAddress) {
            test.setText(R.string.whereAreYou);
            cvBaseGps.setVisibility(View.VISIBLE);
            includeOr.setVisibility(View.VISIBLE);
        } else {
            test.setText(R.string.whereAreYouGoing);
            cvBaseGps.setVisibility(View.GONE);
            includeOr.setVisibility(View.GONE);
        }

        cvBaseGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item with position -1 tells the listener the user chose the
                // current-location card rather than a list entry.
                placeSelectItemListener.onSelectItem(null, -1);
            }
        });
    }

    private void setupRecyclerView() {
        try {

            rvResult = view.findViewById(R.id.rvResult);
            rvResult.setVisibility(View.VISIBLE);
            rvResult.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvResult.setLayoutManager(linearLayoutManager);
            rvResult.setItemAnimator(new DefaultItemAnimator());
            NavigationAddressServiceAdapter naa = new NavigationAddressServiceAdapter(getActivity(), locationHolyShrineResponse.getAllAddress());
            // The adapter gets the current start address and the mode, and each tap is forwarded
            // to the listener unchanged.
            naa.setFromAddress(fromAddress, isFromAddress);
            naa.setOnSelectItem((item, type) -> placeSelectItemListener.onSelectItem(item, type));
            rvResult.setAdapter(naa);

        } catch (Exception e) {
            // Any failure, such as a null response making getAllAddress throw, hides the list
            // instead of crashing; the header is still shown.
            rvResult.setVisibility(View.GONE);

        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields, including the listener, across configuration
        // changes.
        setRetainInstance(true);
        if (getArguments() != null) {
            isFromAddress = getArguments().getBoolean(INTENT_IS_FROM_ADDRESS);
            locationHolyShrineResponse = getArguments().getParcelable(LocationHolyShrineResponse.class.getName());
            fromAddress = getArguments().getParcelable(LocationHolyShrine.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and setup run only when no view is held; onDestroyView clears it, so a
        // recreated view is filled again.
        if (view == null) {
            view = inflater.inflate(R.layout.navigation_location_favorite_bottom_sheet_final, container, false);
            ini();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        view = null;
        rvResult = null;
    }

    public void setConfig(SelectItemListener<LocationHolyShrine> placeSelectItemListener) {
        this.placeSelectItemListener = placeSelectItemListener;
    }


}
