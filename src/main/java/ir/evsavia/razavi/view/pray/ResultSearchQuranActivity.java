/*
 * Shows Quran search results for a query, mode and similarity read from the intent. onCreate binds
 * views, applies the theme, then observes the LiveData from Repository.searchQuran; each emission
 * goes through filterList, which in whole-word mode (Similarity 2) keeps only entries where the
 * term appears as a whole word in the translation, the cleaned text, or either, and otherwise
 * keeps everything. showList then hides the loader, shows the result count and installs a new
 * adapter. The font menu items step the adapter's three font sizes by 2 within fixed bounds.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.JoinQuranChapter;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pray.adapters.ResultSearchQuranAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultSearchQuranActivity extends BaseActivity {

    private RecyclerView list_Chapter;
    private ResultSearchQuranAdapter resultSearchQuranAdapter;
    private String textSearch;
    /**
     * Match mode from the intent, default 1; here only the value 2 triggers whole-word filtering,
     * and it is also passed to the adapter.
     */
    private int Similarity;
    /**
     * Rebuilt by each filterList call; isContain appends to it, so it must exist before isContain
     * runs.
     */
    List<JoinQuranChapter> quranTextSearch;
    /**
     * Which fields to search: 1 translation, 2 text, 3 both; defaults to 3.
     */
    int flagSearch;

    @BindView(R.id.txt_message)
    TextView txtMessage;

    //appbar
    @BindView(R.id.tool_bar_layout)
    Toolbar tool_bar_layout;
    @BindView(R.id.appbar_menu)
    AppBarLayout appbar_menu;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;

    @BindView(R.id.toolbar_result)
    Toolbar toolbar;


    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_soore_activity);
        ButterKnife.bind(this);

        context = getApplicationContext();

        tool_bar_layout.setVisibility(View.GONE);
        appbar_menu.setVisibility(View.VISIBLE);

        list_Chapter = findViewById(R.id.recycler_view);
        setAppBar();

        // Must run before searchQuran below, which reads the query fields it sets; the loading
        // view started next is hidden in showList.
        GetIntent();
        showLoading();
        changeTheme();

        Repository repository = new Repository(context);

        // Tied to this activity's lifecycle; every new emission rebuilds the filtered list and the
        // adapter.
        repository.searchQuran( textSearch , flagSearch, Similarity ).observe(this, new Observer<List<JoinQuranChapter>>() {
            @Override
            public void onChanged(List<JoinQuranChapter> result) {
                filterList(result);
                // Theme 1 uses black message text, any other theme the regular text colour,
                // matching the check in changeTheme.
                if (PrefSettings.getInstance(context).getAppTheme() == 1)
                    txtMessage.setTextColor(context.getResources().getColor(R.color.black));
                else
                    txtMessage.setTextColor(context.getResources().getColor(R.color.text_color));

            }


        });

    }

    private void GetIntent(){
        flagSearch = getIntent().getIntExtra("flagSearch",3);
        textSearch = getIntent().getStringExtra("textSearch");
        Similarity = getIntent().getIntExtra("Similarity",1);

        // The query text becomes the title; it is null if the extra is missing.
        setTitle(textSearch);
    }
    /**
     * A flagSearch outside 1 to 3 matches no case, so showList receives an empty list and reports
     * 0 results.
     */
    private void filterList(List<JoinQuranChapter> list) {
        quranTextSearch = new ArrayList<>();
        // flagSearch: 1 = translation, 2 = text, 3 = both; Similarity 2 = whole word match
        switch (flagSearch) {
            case 1:
                if (Similarity == 2) {
                    for (int i = 0; i < list.size(); i++) {
                        isContain(list.get(i).getTranslate(), textSearch, list.get(i));
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        quranTextSearch.add(list.get(i));
                    }
                }
                break;
            case 2:
                //text search
                if (Similarity == 2) {
                    for (int i = 0; i < list.size(); i++) {
                        isContain(list.get(i).getText_clean(), textSearch, list.get(i));
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        quranTextSearch.add(list.get(i));
                    }
                }
                break;
            case 3:
                if (Similarity == 2) {
                    for (int i = 0; i < list.size(); i++) {

                        // The translation is checked only when the text fails, so each entry is
                        // added at most once.
                        if (!isContain(list.get(i).getText_clean(), textSearch, list.get(i)))
                            isContain(list.get(i).getTranslate(), textSearch, list.get(i));

                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        quranTextSearch.add(list.get(i));
                    }
                }
                break;
        }
        showList(quranTextSearch);

    }

    /**
     * Wraps the quoted term in word boundaries, so regex characters in the query match literally;
     * for example "light" matches "the light is" but not "lighted". A match also appends the
     * entity to quranTextSearch.
     */
    private boolean isContain(String string, String text, JoinQuranChapter entity) {
        boolean isExist = true;
        Pattern pattern;
        Matcher matcher;
        pattern = Pattern.compile("\\b" + Pattern.quote(text) + "\\b");
        matcher = pattern.matcher(string);
        isExist = matcher.find();

        if (isExist) {
            quranTextSearch.add(entity);
        }
        return isExist;
    }


    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    private void changeTheme() {

        // Theme 1 selects the sad palette; every other value the normal one.
        if (PrefSettings.getInstance(context).getAppTheme() != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }
    private void changeThemeSad() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 of 255 dims the back button background; the normal theme restores it to 255.
        img_back.getBackground().setAlpha(60);

    }
    private void changeThemeNormal() {

        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        img_back.getBackground().setAlpha(255);

    }
    private void showList(List<JoinQuranChapter> list) {

        hideLoading();
        txtMessage.setVisibility(View.VISIBLE);
        // The count is prefixed to the resource text, e.g. 12 followed by the found-count message.
        txtMessage.setText(list.size() + context.getString(R.string.txt_result_count_found));
        resultSearchQuranAdapter = new ResultSearchQuranAdapter(context, list, flagSearch , textSearch , Similarity);
        list_Chapter.setHasFixedSize(true);
        list_Chapter.setLayoutManager(new LinearLayoutManager(context));
        list_Chapter.setAdapter(resultSearchQuranAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_pray, menu);

        // The menu is shared, so the translate toggle is hidden on this screen.
        menu.findItem(R.id.action_show_translate).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Until the first results arrive there is no adapter, so the font items are consumed
        // without effect.
        if ((id == R.id.action_decrease_font || id == R.id.action_increase_font) && resultSearchQuranAdapter == null)
            return true;
        if (id == R.id.action_decrease_font) {
            int[] fontSizes = resultSearchQuranAdapter.getFontSizes();
            // Shrinks only while all three sizes exceed 14, in steps of 2; from 20 presses give
            // 18, 16, 14, then nothing.
            boolean isValidToDecrease = fontSizes[0] > 14 && fontSizes[1] > 14 && fontSizes[2] > 14;
            if (isValidToDecrease) {
                fontSizes[0] -= 2;
                fontSizes[1] -= 2;
                fontSizes[2] -= 2;
                // The changed array is handed back to the adapter to apply the new sizes.
                resultSearchQuranAdapter.setFontSize(fontSizes);
            }
            return true;
        }
        if (id == R.id.action_increase_font) {
            int[] fontSizes = resultSearchQuranAdapter.getFontSizes();
            // Grows only while all three are below 55, in steps of 2; from 50 presses give 52, 54,
            // 56, then nothing.
            boolean isValidToIncrease = fontSizes[0] < 55 && fontSizes[1] < 55 && fontSizes[2] < 55;
            if (isValidToIncrease) {
                fontSizes[0] += 2;
                fontSizes[1] += 2;
                fontSizes[2] += 2;
                resultSearchQuranAdapter.setFontSize(fontSizes);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void performRequest() {

    }
}
