/*
 * Shows the verses of one surah in a RecyclerView, with toolbar buttons to resize the text, toggle
 * translation and save the reading position. onCreate binds views, reads surah id, name and start
 * position from the Intent, applies the theme, then observes the surah's verses from the
 * Repository. Each delivery builds a new adapter, scrolls to the start position, and keeps the juz
 * and hizb labels matched to the last visible verse. The button handlers return early until that
 * first delivery has created quranTextAdapter. The first visible row is kept across recreation
 * through the instance state bundle.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.Quran;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pray.adapters.QuranTextAdapter;

import java.util.List;

public class ShowSooreActivity extends BaseActivity {
    /**
     * Taken from the sooreID extra, and set to 1 when the extra is absent.
     */
    int sooreId;

    @BindView(R.id.juz)
    TextView juz;
    @BindView(R.id.hizb)
    TextView hizb;
    @BindView(R.id.name_chapter)
    TextView name_chapter;
    @BindView(R.id.action_save_last_position)
    ImageView saveLastPosition;
    @BindView(R.id.action_increase_font)
    ImageView actionIncreaseFont;
    @BindView(R.id.action_decrease_font)
    ImageView actionDecreaseFont;
    @BindView(R.id.action_show_translate)
    ImageView actionShowTranslate;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    private String sooreName;
    @BindView(R.id.tool_bar_layout)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView list_Chapter;
    /**
     * Taken from the flag extra. A value above zero is read as one-based, and zero means the top.
     */
    private int last_position = 0;

    private QuranTextAdapter quranTextAdapter;

    Context context;
    PrefSettings prefSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_soore_activity);
        context = getApplicationContext();
        ButterKnife.bind(this);
        prefSettings = PrefSettings.getInstance(context);
        setAppBar();
        // Must run after bind, because it writes name_chapter, and before the Repository query,
        // because it sets sooreId.
        GetIntent();
        changeTheme();
        new Repository(context).getAllSura(sooreId).observe(this, new Observer<List<Quran>>() {
            @Override
            public void onChanged(List<Quran> quranTexts) {
                // The labels start from the verse at index 1 and are then updated while scrolling.
                if (quranTexts.size() > 0) {
                    juz.setText("جزء" + quranTexts.get(1).getJuz());
                    hizb.setText("حزب" + quranTexts.get(1).getHizb());
                }
                quranTextAdapter = new QuranTextAdapter(context, quranTexts);
                list_Chapter.setHasFixedSize(true);
                list_Chapter.setLayoutManager(new LinearLayoutManager(context));
                // Example: flag 5 scrolls to adapter index 4, and flag 0 scrolls to index 0.
                if (last_position > 0) {
                    list_Chapter.scrollToPosition(last_position - 1);
                } else {
                    list_Chapter.scrollToPosition(last_position);
                }

                list_Chapter.setOnScrollListener(
                        new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(
                                    RecyclerView recyclerView, int dx, int dy) {
                                super.onScrolled(recyclerView, dx, dy);
                            }
                        });
                // View.setOnScrollChangeListener exists only from API 23 (M), so on older devices
                // the labels keep the values set when the list loaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    list_Chapter.setOnScrollChangeListener(
                            new View.OnScrollChangeListener() {
                                @Override
                                public void onScrollChange(
                                        View v,
                                        int scrollX,
                                        int scrollY,
                                        int oldScrollX,
                                        int oldScrollY) {
                                    // The cast depends on the LinearLayoutManager set a few lines
                                    // above. The last visible row decides which verse's hizb and
                                    // juz are shown.
                                    int position =
                                            LinearLayoutManager.class.cast(
                                                            list_Chapter.getLayoutManager())
                                                    .findLastVisibleItemPosition();
                                    hizb.setText(
                                            "حزب"
                                                    + quranTexts
                                                    .get(position)
                                                    .getHizb());
                                    juz.setText(
                                            "جزء"
                                                    + quranTexts
                                                    .get(position)
                                                    .getJuz());
                                }
                            });
                }
                list_Chapter.setAdapter(quranTextAdapter);
                // On recreation the saved row overrides the start position above.
                // savedInstanceState is captured from onCreate, so every later delivery applies it
                // again.
                if (savedInstanceState != null) {
                    list_Chapter.scrollToPosition(savedInstanceState.getInt("position"));
                }
            }
        });
    }

    private void GetIntent() {

        sooreId = getIntent().getIntExtra("sooreID", 1);
        sooreName = getIntent().getStringExtra("sooreName");
        last_position = getIntent().getIntExtra("flag", 0);
        // With no name in the Intent, it is looked up off the main thread and then applied to the
        // title and header on the UI thread. Meanwhile the two lines below set them right away
        // with whatever name is already known.
        if (sooreName == null) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    sooreName = new Repository(context).getSooreName(sooreId);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTitle(sooreName);
                            name_chapter.setText(sooreName);
                        }
                    });
                }
            });

        }
        setTitle(sooreName);
        name_chapter.setText(sooreName);
    }

    private void changeTheme(){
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

    private void changeThemeSad(){
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    @Override
    public void performRequest() {
    }

    /**
     * Shrinks all three sizes by 2 only while each is above 14. Example: {16, 18, 20} becomes {14,
     * 16, 18}, and the next tap does nothing because 14 is not above 14.
     */
    @OnClick(R.id.action_decrease_font)
    public void ActionDecreaseFont(View view) {

        if (quranTextAdapter == null) return;
        int[] fontSize = quranTextAdapter.getFontSizes();
        if (fontSize[0] > 14 && fontSize[1] > 14 && fontSize[2] > 14) {
            fontSize[0] = fontSize[0] - 2;
            fontSize[1] = fontSize[1] - 2;
            fontSize[2] = fontSize[2] - 2;
            quranTextAdapter.setFontSize(fontSize);
        }

    }

    /**
     * Grows all three sizes by 2 only while each is below 55. Example: a size of 53 reaches 55,
     * and after that further taps do nothing.
     */
    @OnClick(R.id.action_increase_font)
    public void ActionIncreaseFont(View view) {
        if (quranTextAdapter == null) return;
        int[] fontSize = quranTextAdapter.getFontSizes();
        if (fontSize[0] < 55 && fontSize[1] < 55 && fontSize[2] < 55) {
            fontSize[0] = fontSize[0] + 2;
            fontSize[1] = fontSize[1] + 2;
            fontSize[2] = fontSize[2] + 2;
            quranTextAdapter.setFontSize(fontSize);
        }

    }

    @OnClick(R.id.action_save_last_position)
    public void SaveLastPosition(View v) {
        if (quranTextAdapter == null) return;
        saveLastPosition.setImageResource(R.drawable.ic_notation_fill);
        // Stores the first visible row and the surah id in PrefSettings. The icon switches to its
        // filled form, and nothing in this class switches it back.
        int position =
                LinearLayoutManager.class.cast(list_Chapter.getLayoutManager())
                        .findFirstVisibleItemPosition();
        prefSettings.setLastIDSoore(sooreId);
        prefSettings.setLastPositionSoore(position);
        Toast.makeText(context, getString(R.string.save_last_position), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The row is saved under "position", the key onCreate's observer reads back after
        // recreation.
        if (list_Chapter.getLayoutManager() != null) {
            int position =
                    LinearLayoutManager.class.cast(list_Chapter.getLayoutManager())
                            .findFirstVisibleItemPosition();
            outState.putInt("position", position);
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick(R.id.action_show_translate)
    public void ShowTranslate(View view) {
        if (quranTextAdapter == null) return;
        // Flips the adapter's translation state and shows the icon that matches the new state.
        if (quranTextAdapter.getTranslate()) {
            quranTextAdapter.Translate(false);
            actionShowTranslate.setImageResource(R.drawable.ic_sans_translate);
        } else {
            quranTextAdapter.Translate(true);
            actionShowTranslate.setImageResource(R.drawable.ic_translate);
        }
    }
}
