/*
 * Shows the child prayer categories of one parent code and lets the user drill down level by
 * level, opening the prayer text once a category has no children. onCreate reads the Code, Name
 * and Search extras, applies the theme, sets up the app bar and calls getSubParentList. That
 * method watches the repository's LiveData for the parent's children. A non-empty list rebuilds
 * the RecyclerView through fillRecyclerView, whose tap handler calls getSubParentList again for
 * the tapped code. An empty list starts ViewPrayersActivity with that code and the current Name.
 * Long-pressing an item offers to add it to the calendar through AddEditReminderActivity.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PrayersCategories;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pray.adapters.SubParentPrayListAdapter;

import java.util.List;

public class ShowSubListPrayersActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView listParent;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    SubParentPrayListAdapter parentListAdapter;
    @BindView(R.id.action_increase_font)
    ImageView actionIncreaseFont;
    @BindView(R.id.action_decrease_font)
    ImageView actionDecreaseFont;
    @BindView(R.id.action_show_translate)
    ImageView actionShowTranslate;

    @BindView(R.id.action_reminder)
    ImageView actionReminder;

    @BindView(R.id.tool_bar_layout)
    Toolbar toolbar;
    @BindView(R.id.name_chapter)
    TextView nameChapter;
    private PrefSettings prefSettings;
    /**
     * Holds the application context, set in onCreate, and used for resources, the repository, the
     * adapter and the ViewPrayersActivity intent.
     */
    Context context;
    /**
     * Defaults to 0 when the Code extra is absent.
     */
    int code = 0;
    /**
     * Rewritten on every item tap, so ViewPrayersActivity receives the title of the most recently
     * tapped category.
     */
    String Name = "";
    boolean Search = false;

    @Override
    public void performRequest() {

    }

    /**
     * A stored theme of 1 selects the sad palette, and any other value, including the default,
     * selects the normal one.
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
        // An alpha of 60 out of 255 leaves the back button's background at roughly a quarter of
        // its full opacity.
        img_back.getBackground().setAlpha(60);
    }

    private void getIntents() {
        code = getIntent().getIntExtra("Code", 0);
        Name = getIntent().getStringExtra("Name");
        Search = getIntent().getBooleanExtra("Search", false);
    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(Name);
    }

    public void fillRecyclerView(List<PrayersCategories> parentPrayerList) {
        // Each call builds a new adapter and layout manager, so a new result replaces the list
        // rather than adding to it.
        parentListAdapter = new SubParentPrayListAdapter(context, parentPrayerList,
                new SubParentPrayListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int code, int pos, String name) {
                        // Name and the title change at once, before the query answers, so a leaf
                        // category passes its own name on to ViewPrayersActivity.
                        getSubParentList(code);
                        Name = name;
                        setTitle(name);
                    }
                }, new SubParentPrayListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int code, String nam) {
                // The dialog is built on the activity, not on the application context, because an
                // AlertDialog needs an activity window and theme.
                AlertDialog.Builder builder =
                        new AlertDialog.Builder(ShowSubListPrayersActivity.this, R.style.CustomPopupDialogTheme);
                final View customLayoutAlertDialog = LayoutInflater.from(ShowSubListPrayersActivity.this).
                        inflate(R.layout.dialogue_add_reminder, null);
                TextView txtConfirm = customLayoutAlertDialog.findViewById(R.id.txtConfirm);
                TextView txtcancel = customLayoutAlertDialog.findViewById(R.id.txtcancel);
                TextView txtask = customLayoutAlertDialog.findViewById(R.id.txtask);
                txtask.setText("آیا قصد دارید " + nam + " را به عنوان یادآور به تقویم اضافه کنید؟");
                builder.setView(customLayoutAlertDialog);
                final AlertDialog dialog = builder.create();
                txtcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                txtConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ShowSubListPrayersActivity.this, AddEditReminderActivity.class);
                        intent.putExtra("reminderTitle", nam);
                        // The long-pressed item's code becomes the reminder id, and type 4 marks
                        // it as a prayer reminder, where the chapter list uses 5.
                        intent.putExtra("reminderId", code);
                        intent.putExtra("reminder_type", 4);
                        dialog.dismiss();
                        startActivity(intent);
                    }
                });
                ImageLoader.showDialog(getApplicationContext(), dialog, null);
            }
        });
        listParent.setLayoutManager(new LinearLayoutManager(context));
        listParent.setAdapter(parentListAdapter);
        // Only this method clears the loading indicator shown in onCreate.
        hideLoading();
    }

    public void getSubParentList(final int code_parent) {
        // The observer is tied to this activity's lifecycle, so callbacks arrive only while it is
        // started and stop when it is destroyed.
        new Repository(context).getSubParentList(code_parent).observe(this, new Observer<List<PrayersCategories>>() {
            @Override
            public void onChanged(List<PrayersCategories> totalPrayerList) {
                if (totalPrayerList.size() > 0) {
                    fillRecyclerView(totalPrayerList);
                } else {
                    if (Search) {
                        // When the screen came from search and no rows have been shown yet, it
                        // finishes so that going back skips an empty list. The prayer view is
                        // started in both cases.
                        if (listParent.getChildCount() == 0) finish();
                    }
                    Intent intent = new Intent(context, ViewPrayersActivity.class);
                    intent.putExtra("Code", code_parent);
                    intent.putExtra("Name", Name);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list_layout);
        // Binding has to come before changeTheme, setAppBar and the visibility calls, because they
        // all use bound views.
        ButterKnife.bind(this);
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);
        // Sets the default prayer title before the intent extras are read.
        Name = getString(R.string.txt_Prayer);
        // Must run before setAppBar, which uses Name as the title.
        getIntents();
        changeTheme();
        setAppBar();
        nameChapter.setText(Name);
        // The font, translate and reminder actions have no handlers here, so they are hidden.
        actionDecreaseFont.setVisibility(View.GONE);
        actionIncreaseFont.setVisibility(View.GONE);
        actionReminder.setVisibility(View.GONE);
        actionShowTranslate.setVisibility(View.GONE);
        showLoading();
        // The first query uses the code from the intent, which is 0 if the extra was missing.
        getSubParentList(code);
    }

}
