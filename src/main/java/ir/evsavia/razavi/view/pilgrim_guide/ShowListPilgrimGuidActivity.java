/*
 * Shows the active guide entries of one section, chosen by the "section" intent extra. When the
 * network is available it sends the section and its stored last-update time to the API, inserts
 * every returned item into the local database, stores a new timestamp for that section, then
 * observes the section's rows and fills the RecyclerView. When offline it counts cached rows: zero
 * rows shows an error dialog with retry, otherwise the cached rows are shown. In both paths only
 * rows whose activation flag is true reach the adapter. onCreate must set section, time and
 * repository before getParentList runs, since both paths read them.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.model.Htmlgetmodel;
import ir.evsavia.razavi.model.PilgrimGuideList;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.utils.NetworkUtils;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pilgrim_guide.adapters.PilgrimguideListAdapter;
import ir.evsavia.razavi.view.pilgrim_guide.viewholder.PilgrimGuideViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowListPilgrimGuidActivity extends BaseActivity {

    /**
     * Application context set in onCreate; used for preferences, theme colours, the layout manager
     * and database inserts.
     */
    Context context;
    @BindView(R.id.recycler_view)
    RecyclerView listParent;
    @BindView(R.id.recycler_viewSearch)
    RecyclerView recycler_viewSearch;
    PilgrimguideListAdapter parentListAdapter;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    /**
     * time is the section's stored last-update value, sent as lastUpdate; currenttimetime is taken
     * after a successful response and stored as the new value.
     */
    long time, currenttimetime;
    SharedPreferences shp;
    private MenuItem mMenuItemSearch;

    /**
     * Section index 0 to 7 from the intent; it picks the title, the preference key and the
     * database and API section. Any other value leaves the title unset and time at its default of
     * 0.
     */
    int section;
    @BindView(R.id.view_search)
    ConstraintLayout view_search;
    @BindView(R.id.view_list)
    LinearLayout view_list;

    Repository repository;
    private PrefSettings prefSettings;

    private static final int JOB_ID_GET_PILGRIM_GUIDE = 144001;


    /**
     * Left empty; loading starts from onCreate through getParentList instead.
     */
    @Override
    public void performRequest() {

    }

    /**
     * Theme value 1 selects the sad colours; any other value selects the normal ones.
     */
    private void changeTheme() {
        if ((PrefSettings.getInstance(context).getAppTheme() == 1)) {
            changeThemeSad();
        } else {
            changeThemeNormal();
        }
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 dims the back button background; the normal theme restores full opacity with
        // 255.
        img_back.getBackground().setAlpha(60);
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list_pilgrim_guid_activity);

        // Must follow setContentView so the @BindView fields resolve; changeTheme below depends on
        // root_layout and img_back.
        ButterKnife.bind(this);

        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);


        // Defaults to 0 when the extra is absent, which selects the first section.
        section = getIntent().getIntExtra("section", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableBackButton();

        changeTheme();

        // Shown before the network decision; hidden again by fillRecyclerView or by the request
        // callbacks.
        showLoading();

        // Each case pairs a title with the preference holding that section's last sync time; the
        // switch in getPilgrimGuide writes the matching key, so the two must keep the same index
        // order.
        switch (section) {
            case 0:
                setTitle(getString(R.string.shrin_knowin));
                time = PrefSettings.getInstance(getApplicationContext()).getLastharamologycontentUpdate();
                Log.i("timenow: ", String.valueOf(time));
                break;
            case 1:
                setTitle(getString(R.string.eskan));
                time = PrefSettings.getInstance(getApplicationContext()).getLasteskancontentUpdate();
                Log.i("timenow: ", String.valueOf(time));
                break;
            case 2:
                setTitle(getString(R.string.guide));
                time = PrefSettings.getInstance(getApplicationContext()).getLastguidecontentUpdate();
                break;
            case 3:
                setTitle(getString(R.string.refahi));
                time = PrefSettings.getInstance(getApplicationContext()).getLastrefahicontentUpdate();
                break;
            case 4:
                setTitle(getString(R.string.farhangi));
                time = PrefSettings.getInstance(getApplicationContext()).getLastfarhangycontentUpdate();
                break;
            case 5:
                setTitle(getString(R.string.info));
                time = PrefSettings.getInstance(getApplicationContext()).getLastinfocontentUpdate();
                break;
            case 6:
                setTitle(getString(R.string.main_sun_toos));
                time = PrefSettings.getInstance(getApplicationContext()).getLastsuntoosUpdate();
                Log.i("time set in shp: ", String.valueOf(time));
                break;
            case 7:
                setTitle(getString(R.string.debate));
                time = PrefSettings.getInstance(getApplicationContext()).getLastdebateUpdate();
                Log.i("time set in shp: ", String.valueOf(time));
                break;
        }
        // Created before getParentList because the offline path queries it straight away.
        repository = new Repository(context);
        getParentList();
    }

    /**
     * Builds a new adapter on every call; the Repository observers call it again whenever the
     * section's rows change, so the whole list is replaced each time.
     */
    public void fillRecyclerView(List<PilgrimGuide> models) {
        // Any exception from hideLoading is printed and ignored so the list is still populated.
        try {
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentListAdapter = new PilgrimguideListAdapter(this, models);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        listParent.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(listParent.getContext(),
                linearLayoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        // Without this guard each repeated call would stack another divider on the list.
        if (listParent.getItemDecorationCount() == 0) {
            listParent.addItemDecoration(dividerItemDecoration);
        }
        listParent.setAdapter(parentListAdapter);


    }

    /**
     * Chooses between the cached rows and a fresh download by network availability; the retry
     * buttons in both error dialogs call back into this method, so the check is repeated on each
     * retry.
     */
    public void getParentList() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Log.i("connect status : ", String.valueOf(NetworkUtils.isNetworkAvailable(getApplicationContext())));
            // The observer stays tied to this activity's lifecycle, so a later change in the row
            // count runs this branch again.
            repository.countSectionPilgrimGuide(section).observe(this, new Observer<Long>() {
                @Override
                public void onChanged(final Long integer) {
                    Log.i("num : ", String.valueOf(integer));
                    // No cached rows for this section: the dialog's retry runs getParentList
                    // again, which re-checks the network.
                    if (integer == 0) {
                        showDialogErrorAndFinish(ShowListPilgrimGuidActivity.this, getString(R.string.toast_turn_on_internet), root_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getParentList();
                            }
                        });
                    } else {
                        // A local Repository instance is used here rather than the field; its
                        // query emits the section's rows and re-emits them after database changes.
                        Repository repository = new Repository(ShowListPilgrimGuidActivity.this);
                        repository.getSectionGuide(section).observe(ShowListPilgrimGuidActivity.this, new Observer<List<PilgrimGuide>>() {
                            @Override
                            public void onChanged(List<PilgrimGuide> pilgrimGuides) {
                                List<PilgrimGuide> pilgrimGuides1 = new ArrayList<>();
                                for (PilgrimGuide pilgrimGuide : pilgrimGuides) {
                                    Log.i("showlistpilgrimguide", "getParentList active" + pilgrimGuide.getActivation());
                                    // Inactive rows stay in the database but are left out of the
                                    // list.
                                    if (pilgrimGuide.getActivation()) {
                                        pilgrimGuides1.add(pilgrimGuide);
                                        Log.i("showlistpilgrimguide", "getParentList" + pilgrimGuide);

                                    }
                                }
                                fillRecyclerView(pilgrimGuides1);
                            }
                        });
                    }
                }
            });
        } else {
            Log.i("connect status : ", String.valueOf(NetworkUtils.isNetworkAvailable(getApplicationContext())));
            getPilgrimGuide();
        }
    }


    /**
     * Sends the section and its stored last-update time, stores the returned items, then shows the
     * section's active rows from the database.
     */
    private void getPilgrimGuide() {
        showLoading();
        Log.i("timenow: ", String.valueOf(System.currentTimeMillis()));
        Log.i("time lastupdate: ", String.valueOf(time));

        Htmlgetmodel htmlgetmodel = new Htmlgetmodel();
        htmlgetmodel.setLastUpdate(time);
        htmlgetmodel.setSection(section);

        ApiClient apiClient = new ApiClient(this, 0);
        apiClient.getPilgrimGuideList(htmlgetmodel).enqueue(new Callback<GetPilgrinGuidListModel>() {

            @Override
            public void onResponse(Call<GetPilgrinGuidListModel> call, Response<GetPilgrinGuidListModel> response) {

                hideLoading();
                // A null body goes to the error dialog; otherwise every returned item is copied
                // into a PilgrimGuide and inserted.
                if (response.body() != null) {
                    List<PilgrimGuideList> getPilgrinGuidList = response.body().pilgrimGuideModels();

                    for (int i = 0; i < getPilgrinGuidList.size(); i++) {
                        PilgrimGuide pilgrimGuide = new PilgrimGuide();
                        pilgrimGuide.setHtmlCode(getPilgrinGuidList.get(i).getContent());
                        pilgrimGuide.setNamePilgrimGuide(getPilgrinGuidList.get(i).getTitle());
                        // The version field receives the item's section value.
                        pilgrimGuide.setVersion(getPilgrinGuidList.get(i).getSection());
                        pilgrimGuide.setId(getPilgrinGuidList.get(i).getId());
                        pilgrimGuide.setActivation(getPilgrinGuidList.get(i).getActive());
                        PilgrimGuideViewHolder.insert(context, pilgrimGuide);
                    }
                    // The timestamp is taken after all inserts are issued; the next request for
                    // this section sends it as lastUpdate, so a first request with stored 0 is
                    // followed by requests carrying this time.
                    currenttimetime = System.currentTimeMillis();

                    // Mirrors the switch in onCreate: the same index writes the key that onCreate
                    // reads for that section.
                    switch (section) {
                        case 0:
                            PrefSettings.getInstance(getApplicationContext()).putLastharamologyUpdate(currenttimetime);
                            break;
                        case 1:
                            PrefSettings.getInstance(getApplicationContext()).putLasteskanUpdate(currenttimetime);
                            break;
                        case 2:
                            PrefSettings.getInstance(getApplicationContext()).putLastguideUpdate(currenttimetime);
                            break;
                        case 3:
                            PrefSettings.getInstance(getApplicationContext()).putLastrefahiUpdate(currenttimetime);
                            break;
                        case 4:
                            PrefSettings.getInstance(getApplicationContext()).putLastfahangyUpdate(currenttimetime);
                            break;
                        case 5:
                            PrefSettings.getInstance(getApplicationContext()).putLastinfoUpdate(currenttimetime);
                            break;
                        case 6:
                            PrefSettings.getInstance(getApplicationContext()).putLastsuntoosUpdate(currenttimetime);
                            break;
                        case 7:
                            PrefSettings.getInstance(getApplicationContext()).putLastdebateUpdate(currenttimetime);
                            break;
                    }

                } else {


                    showDialogErrorAndFinish(ShowListPilgrimGuidActivity.this, "دریافت اطلاعات با خطا مواجه شد", root_layout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getParentList();
                        }
                    });
                }

                // Runs after both branches, so the section's stored rows are loaded even when the
                // body was null.
                Repository repository = new Repository(context);
                repository.getSectionGuide(section).observe(ShowListPilgrimGuidActivity.this, new Observer<List<PilgrimGuide>>() {
                    @Override
                    public void onChanged(List<PilgrimGuide> pilgrimGuides) {
                        List<PilgrimGuide> pilgrimGuides1 = new ArrayList<>();
                        for (PilgrimGuide pilgrimGuide : pilgrimGuides) {
                            if (pilgrimGuide.getActivation()) {
                                pilgrimGuides1.add(pilgrimGuide);
                            }
                        }
                        fillRecyclerView(pilgrimGuides1);
                    }
                });

            }

            @Override
            public void onFailure(Call<GetPilgrinGuidListModel> call, Throwable t) {
                // On a network failure only the error is shown; the cached rows are not loaded on
                // this path.
                hideLoading();
                showError(context, t, root_layout, null);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_contact_selection, menu);
        menu.findItem(R.id.action_done).setVisible(false);
        mMenuItemSearch = menu.findItem(R.id.action_search);
        mMenuItemSearch.setVisible(false);
        // Reuses an existing menu resource with both its done and search items hidden.
        return super.onCreateOptionsMenu(menu);
    }
}
