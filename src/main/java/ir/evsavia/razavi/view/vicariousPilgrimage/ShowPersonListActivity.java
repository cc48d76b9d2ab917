/*
 * Lets the user choose whom a vicarious pilgrimage is for, from four fixed choices whose images
 * come from the server. onCreate applies the theme, shows a prompt and posts a MediaRequest with
 * type "IMAGE" and tag "VICARIOUS". The response handler sorts the returned URLs by code into two
 * four-slot arrays, and only then builds the adapter from addGetPersonModel and the second array.
 * Any error event hides loading and offers a retry that posts the same request.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.events.ErrorEvent;
import ir.evsavia.razavi.logic.jobs.events.MediaEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.requests.remote.MediaRequest;
import ir.evsavia.razavi.logic.webservices.models.GetMediaModel;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.vicariousPilgrimage.adapters.PersonSelectAdapter;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.SelectPersonModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowPersonListActivity extends BaseActivity {
    /**
     * Job id that identifies the media response among the ResponseEvents this activity receives.
     */
    private static final int JOB_ID_MEDIA = 147003;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.txt_message)
    AppCompatTextView txtMessage;

    Context context;
    PersonSelectAdapter selectAdapter;

    /**
     * Request parameters sent by loadInfos; code is sent empty.
     */
    private String type = "IMAGE";
    private String tag = "VICARIOUS";
    private String code = "";

    /**
     * Indexed by person id: 0 myself, 1 sick, 2 deceased, 3 relative.
     */
    String[] VICARIOUS_IMAGES;
    /**
     * Uses a different order: 0 sick, 1 relative, 2 deceased, 3 myself, and it is handed to the
     * adapter as it is.
     */
    String[] VICARIOUS_SELCTED_IMAGES;

    @Override
    public void performRequest() {

    }

    /**
     * Rows appear as myself, relatives, sick, deceased; each row's id equals its VICARIOUS_IMAGES
     * index, so for example row 1 gets id 3 and the relative image. It needs VICARIOUS_IMAGES to
     * be allocated, so it runs only from the response handler. A null slot leaves that row without
     * a source image.
     */
    private List<SelectPersonModel> addGetPersonModel() {
        List<SelectPersonModel> modelList = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            SelectPersonModel model = new SelectPersonModel();
            switch (i) {
                case 0:
                    model.setId(0);
                    model.setTitle(getString(R.string.person_title_myself));
                    if (VICARIOUS_IMAGES[0] != null) {
                        model.setSrcImage(VICARIOUS_IMAGES[0]);
                    }
                    break;
                case 1:
                    model.setId(3);
                    model.setTitle(getString(R.string.person_title_relatives));
                    if (VICARIOUS_IMAGES[3] != null) {
                        model.setSrcImage(VICARIOUS_IMAGES[3]);
                    }
                    break;
                case 2:
                    model.setId(1);
                    model.setTitle(getString(R.string.person_title_sick));
                    if (VICARIOUS_IMAGES[1] != null) {
                        model.setSrcImage(VICARIOUS_IMAGES[1]);
                    }
                    break;
                case 3:
                    model.setId(2);
                    model.setTitle(getString(R.string.person_title_deceased));
                    if (VICARIOUS_IMAGES[2] != null) {
                        model.setSrcImage(VICARIOUS_IMAGES[2]);
                    }
                    break;
            }
            modelList.add(model);
        }
        return modelList;
    }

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

    private void loadInfos(String tag) {
        // Uses the tag passed in together with the type and code fields.
        JobManager.getInstance(getApplicationContext()).addJob(new MediaRequest(JOB_ID_MEDIA, type, tag, code));
    }

    private void retryLoadInfos(View view) {
        loadInfos(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list);
        ButterKnife.bind(this);

        context = getApplicationContext();

        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.title_vicariousPilgrimage));

        changeTheme();

        txtMessage.setVisibility(View.VISIBLE);
        txtMessage.setText(getString(R.string.txt_message_select_person));
        txtMessage.getTextSize();

        // The list stays empty until the media response arrives and builds the adapter.
        loadInfos(tag);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResponseEvent event) {
        if (event.getJobId() == JOB_ID_MEDIA) {
            try {
                hideLoading();
                GetMediaModel responseModel = ((MediaEvent) event).getModel();
                Log.i("intro", "image size:" + responseModel.getResult().size());
                // Indices 0..3 are always written below, whatever the result size
                VICARIOUS_IMAGES = new String[4];
                VICARIOUS_SELCTED_IMAGES = new String[4];
                // Codes are trimmed before matching; unknown codes are skipped, and a repeated
                // code overwrites the earlier URL.
                for (int i = 0; i < responseModel.getResult().size(); i++) {
                    if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_MYSELF")) {
                        VICARIOUS_IMAGES[0] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_SICK")) {
                        VICARIOUS_IMAGES[1] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_DECEASED")) {
                        VICARIOUS_IMAGES[2] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_RELATIVE")) {
                        VICARIOUS_IMAGES[3] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_MYSELF2")) {
                        VICARIOUS_SELCTED_IMAGES[3] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_SICK2")) {
                        VICARIOUS_SELCTED_IMAGES[0] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_DECEASED2")) {
                        VICARIOUS_SELCTED_IMAGES[2] = responseModel.getResult().get(i).getUrl();
                    } else if (responseModel.getResult().get(i).getCode().trim().equals("VICARIOUS_RELATIVE2")) {
                        VICARIOUS_SELCTED_IMAGES[1] = responseModel.getResult().get(i).getUrl();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A new adapter is created on each media response, replacing any earlier one.
            selectAdapter = new PersonSelectAdapter(context, addGetPersonModel(),VICARIOUS_SELCTED_IMAGES);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(selectAdapter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ErrorEvent errorEvent) {
        // Handles every ErrorEvent regardless of job id, showing an error whose retry reposts the
        // media request.
        errorEvent.getError().printStackTrace();
        hideLoading();
        showError(context, errorEvent.getError(), root_layout, this::retryLoadInfos);
    }
}
