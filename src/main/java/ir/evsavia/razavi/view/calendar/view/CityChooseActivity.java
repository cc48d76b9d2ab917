/*
 * Lets the user pick a province and then one of its cities from bottom-sheet lists, keeps a short
 * list of recent cities in preferences, and marks one of them as the selected city. onCreate
 * starts loading the provinces and rebuilds the recent list from PrefManager. Choosing a province
 * in sheet 1 calls getCities, which fills the parallel lists getcities and citiesofstate. Choosing
 * a city in sheet 2 sets viewModel, whose list position AddCityToFavorites later uses to look up
 * the City in getcities, so a city must be chosen from the current province first. Cities built in
 * AddNewCityDialog return through onValuesSet and join the same list.
 */
package ir.evsavia.razavi.view.calendar.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.City;
import ir.evsavia.razavi.model.database.models.State;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.utils.PrefManager;
import ir.evsavia.razavi.view.calendar.utils.Utils;
import ir.evsavia.razavi.view.calendar.view.adapter.StatesCityAdapter;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.listbottomsheet.IListBottomSheetDialogFragmentCallback;
import ir.evsavia.razavi.view.components.listbottomsheet.ListBottomSheetDialogFragment;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.BaseListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.listbottomsheet.viewmodel.TextItemListBottomSheetViewModel;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

public class CityChooseActivity extends BaseActivity implements IListBottomSheetDialogFragmentCallback
        , AddNewCityDialog.OnNewCityCreate {


    @BindView(R.id.lastcitieslist)
    RecyclerView lastcitieslist;
    @BindView(R.id.statespinner)
    Spinner statespinner;
    @BindView(R.id.statespinnertxt)
    TextView statespinnertxt;
    @BindView(R.id.citiespinnertxt)
    TextView citiespinnertxt;
    @BindView(R.id.tv_lastchoose)
    TextView tvLastChoose;
    @BindView(R.id.confrimtxt)
    TextView confrimtxt;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;


    /**
     * Bottom-sheet rows for the provinces, filled asynchronously by getStates; the province sheet
     * shows whatever has arrived when it opens.
     */
    List<BaseRecyclerViewModel> allstates = new ArrayList<>();
    StatesCityAdapter cityAdapter;
    ListBottomSheetDialogFragment fragment;
    TextItemListBottomSheetViewModel viewModel;
    /**
     * citiesofstate and getcities are filled together in getCities and cleared together in
     * onItemClick, so a row's list position indexes the matching City in getcities.
     */
    List<BaseRecyclerViewModel> citiesofstate = new ArrayList<>();
    List<City> getcities = new ArrayList<>();
    List<City> selectedcities = new ArrayList<>();
    /**
     * Holds the favorite city decoded last in onCreate.
     */
    City city = null;


    Context context;
    private PrefManager prefManager;
    Utils utils;
    AddNewCityDialog newCityDialog;

    /**
     * Recent cities shown in lastcitieslist and saved through setFavCity; the adapter is built on
     * this same list, so edits need only notifyDataSetChanged.
     */
    List<City> cityList = new ArrayList<>();

    /**
     * Cleared by AddCityToFavorites when the chosen city's id is already listed, and set back to
     * true only when a city is picked in the city sheet.
     */
    boolean isnew=true;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        ButterKnife.bind(this);

        prefManager =PrefManager.getInstance(this);
        utils=Utils.getInstance(this);
        context = getApplicationContext();
        // Must come after the context assignment, since changeTheme and its helpers read context.
        changeTheme();
        tvLastChoose.setTypeface(Utils.setTypeFaceBold(context));
        confrimtxt.setTypeface(Utils.setTypeFaceBold(context));
        Toolbar toolbar = findViewById(R.id.tool_bar_layout);
        setSupportActionBar(toolbar);
        enableBackButton();

        getStates();



        // With no stored favorites string, the list starts with just the currently selected city.
        if (prefManager.getFavCity().equals(null) ||prefManager.getFavCity().equals("")) {
            cityList.add(prefManager.getSelectedCity());
        }


        // The stored favorites are a JSON array; each element is decoded to a City and appended in
        // stored order.
        if (prefManager.getFavCity()!=null && !prefManager.getFavCity().trim().isEmpty()) {

            Gson gson = new Gson();
            JsonArray events = gson
                    .fromJson(prefManager.getFavCity(), JsonArray.class);
            for (int i = 0; i < events.size(); i++) {
                city = gson.fromJson(events.get(i), City.class);
                cityList.add(city);
            }
        }


        cityAdapter = new StatesCityAdapter(CityChooseActivity.this, cityList);
        cityAdapter.setOnItemClickListener(new StatesCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(City city, int position) {

                // Tapping a recent city stores it as the selected city, then every row is redrawn
                // so the change shows.
                prefManager.setSelectedCity(city);
                cityAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lastcitieslist.setLayoutManager(layoutManager);
        lastcitieslist.setAdapter(cityAdapter);


        statespinnertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                fragment = new ListBottomSheetDialogFragment();

                // Both sheets report back to this activity's onItemClick, and the dialog id tells
                // which list the row came from.
                fragment.setFragmentCallback((model, dialogId) -> onItemClick(model, dialogId));

                fragment.setModelsList(allstates);

                fragment.setDialogId(1);

                fragment.show(getSupportFragmentManager(), fragment.getTag());
            }
        });

        citiespinnertxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province label keeps its placeholder text until a province is chosen, so the
                // city sheet stays closed and a message is shown instead.
                if (statespinnertxt.getText().toString().trim().equals("استان")) {
                    utils.showMessage("ابتدا استان را انتخاب نمایید");
                } else {
                    fragment = new ListBottomSheetDialogFragment();

                    fragment.setFragmentCallback((model, dialogId) -> onItemClick(model, dialogId));

                    fragment.setModelsList(citiesofstate);

                    fragment.setDialogId(2);

                    fragment.show(getSupportFragmentManager(), fragment.getTag());
                }
            }
        });


    }

    @OnClick(R.id.action_add_location)
    public void ActionAddLocation(View view) {

        newCityDialog = new AddNewCityDialog(this);

        newCityDialog.setCancelable(true);
        newCityDialog.show();
        // Called after show so the window exists; clearing these flags lets the dialog's fields
        // take focus and bring up the keyboard, and ADJUST_RESIZE shrinks the window to fit above
        // it.
        newCityDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        newCityDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * Adds the city last picked in the city sheet unless its id matches any listed city or the
     * first one. With five or more entries, one is dropped first: the oldest, unless the oldest is
     * the selected city, then the second. Example: [A(selected), B, C, D, E] plus new F gives [A,
     * C, D, E, F].
     */
    @OnClick(R.id.confrimtxt)
    public void AddCityToFavorites(View view) {


        // The city label still holds its placeholder when no city was picked; otherwise viewModel
        // points at the picked city's row.
        if(citiespinnertxt.getText().toString()!=null &&!citiespinnertxt.getText().toString().equals("شهرستان")) {


            if (cityList != null) {

                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).getId()==(getcities.get(viewModel.getListPosition())).getId()|| (getcities.get(viewModel.getListPosition())).getId()==cityList.get(0).getId()) {
                        isnew = false;

                    }

                }
                if (isnew) {
                    if (cityList.size() > 4) {
                        if (cityList.get(0).getId() != prefManager.getSelectedCity().getId()) {
                            cityList.remove(0);
                        } else {
                            cityList.remove(1);
                        }
                    }
                    cityList.add(getcities.get(viewModel.getListPosition()));
                }

            } else {
                if (cityList.size() > 4) {
                    cityList.remove(0);
                }
                cityList.add(getcities.get(viewModel.getListPosition()));

            }
            // The list is saved and redrawn even when the city was already present.
            prefManager.setFavCity(cityList);
            cityAdapter.notifyDataSetChanged();
        }else{

            showDialogInfo(CityChooseActivity.this, "شما هنوز شهری انتخاب نکرده اید !");

        }




    }


    /**
     * Theme value 1 uses the darker palette and dims the back button's background to alpha 60 of
     * 255; any other value uses the primary color at full opacity.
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
        img_back.getBackground().setAlpha(60);

    }


    /**
     * Each emission for the province appends every City to getcities and a row to citiesofstate
     * whose list position is the city's index in that emission, which is how a picked row maps
     * back to its City.
     */
    private void getCities(Long id) {


        Repository repository=new Repository(this);
        repository.getStateCities(id).observe(this, new Observer<List<City>>() {
            @Override
            public void onChanged(List<City> cities) {

                for (City city : cities) {
                    getcities.add(city);

                }



                for (int i = 0; i < cities.size(); i++) {
                    City city = cities.get(i);


                    citiesofstate.add(new TextItemListBottomSheetViewModel(
                            city.getId(), city.getName(), i));
                }


            }
        });


    }

    /**
     * Each emission appends one row per province, with the list position set to its index in that
     * emission.
     */
    private void getStates() {
        Repository repository = new Repository(this);
        repository.getAllStates().observe(this, new Observer<List<State>>() {
            @Override
            public void onChanged(List<State> states) {

                for (int i = 0; i < states.size(); i++) {
                    State state = states.get(i);
                    allstates.add(new TextItemListBottomSheetViewModel(
                            state.getId(), state.getName(), i));
                }

            }
        });


    }

    @Override
    public void performRequest() {

    }

    /**
     * The cast holds because both sheets are given lists built only from
     * TextItemListBottomSheetViewModel rows.
     */
    @Override
    public void onItemClick(BaseListBottomSheetViewModel model, int dialogId) {

        viewModel = (TextItemListBottomSheetViewModel) model;


        // Picking a province empties both city lists and resets the city label before loading, so
        // positions never mix cities of two provinces.
        if (dialogId == 1) {

            statespinnertxt.setText(viewModel.getTitle());
            citiesofstate.clear();
            getcities.clear();
            citiespinnertxt.setText("شهرستان");
            getCities((Long) viewModel.getId());

        }
        // Picking a city re-arms isnew so AddCityToFavorites checks the new choice afresh.
        if (dialogId == 2) {
            citiespinnertxt.setText(viewModel.getTitle());
            isnew = true;
            selectedcities.add(getcities.get(viewModel.getListPosition()));

        }
    }




    /**
     * Runs once AddNewCityDialog has built a city: drops the oldest entry when five or more are
     * held, appends the new city without a duplicate check, then saves and redraws.
     */
    @Override
    public void onValuesSet() {

        if (cityList.size() > 4) {
            cityList.remove(0);
        }
        cityList.add(newCityDialog.city);
        prefManager.setFavCity(cityList);
        cityAdapter.notifyDataSetChanged();

    }
}
