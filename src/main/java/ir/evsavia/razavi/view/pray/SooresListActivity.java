/*
 * Lists the chapter rows from the repository, with search, long-press reminders and a menu
 * shortcut that reopens the last saved reading position. getAllChapter observes the repository's
 * LiveData and rebuilds the list through fillRecyclerView on every emission. Results from
 * SearchQuranDialogFragment come back through onItemClick and replace the list in the same way.
 * The lastVisible field is the scroll state shared between these paths. It is captured before a
 * LiveData rebuild, reset to 0 for search results, and restored by fillRecyclerView. A long press
 * hands the chapter to AddEditReminderActivity as reminder type 5.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import ir.evsavia.razavi.model.database.models.ChapterProperty;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.SearchQuranDialogFragment;
import ir.evsavia.razavi.view.components.SearchQuranDialogFragmentCallback;
import ir.evsavia.razavi.view.pray.adapters.ChapterPropertyAdapter;

import java.util.List;

public class SooresListActivity extends BaseActivity implements SearchQuranDialogFragmentCallback {

    Context context;
    @BindView(R.id.recycler_view)
    RecyclerView list_Chapter;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ChapterPropertyAdapter chapterPropertyAdapter;
    private PrefSettings prefSettings;
    /**
     * The adapter position of the first visible row, where 0 means the top of the list.
     */
    int lastVisible = 0;

    /**
     * Registers this activity as the callback, so chosen results arrive in onItemClick.
     */
    private void SearchDialogFragment() {
        SearchQuranDialogFragment dialogFragment = new SearchQuranDialogFragment();
        dialogFragment.setFragmentCallback(this);
        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getTag());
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

    @Override
    public void performRequest() {

    }

    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
        setTitle(getString(R.string.title_list_soore));
    }

    public void fillRecyclerView(List<ChapterProperty> total_chapter) {
        // A new adapter is built on each call, so search results and repository data replace each
        // other completely.
        chapterPropertyAdapter = new ChapterPropertyAdapter(context, total_chapter,
                new ChapterPropertyAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemLongClick(int code, String nam) {
                        // Logs the long-pressed chapter's name and code under the tag "ShowSub
                        // Long".
                        Log.i("ShowSub Long", "nam: " + nam);
                        Log.i("ShowSub Long", "code: " + code);
                        AlertDialog.Builder builder =
                                new AlertDialog.Builder(SooresListActivity.this, R.style.CustomPopupDialogTheme);
                        final View customLayoutAlertDialog = LayoutInflater.from(SooresListActivity.this).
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
                                Intent intent = new Intent(SooresListActivity.this, AddEditReminderActivity.class);
                                intent.putExtra("reminderTitle", nam);
                                intent.putExtra("reminderId", code);
                                // Type 5 marks the reminder as a chapter, where the prayer list
                                // uses 4.
                                intent.putExtra("reminder_type", 5);
                                dialog.dismiss();
                                startActivity(intent);
                            }
                        });
                        ImageLoader.showDialog(getApplicationContext(), dialog, null);
                    }
                });
        list_Chapter.setLayoutManager(new LinearLayoutManager(context));
        // Restores the saved row, so a rebuild after a data change keeps the user near where they
        // were. Search results pass 0 and start at the top.
        list_Chapter.scrollToPosition(lastVisible);
        list_Chapter.setAdapter(chapterPropertyAdapter);
        hideLoading();
    }

    public void getAllChapter() {
        new Repository(context).getAllChapters().observe(this, new Observer<List<ChapterProperty>>() {
            @Override
            public void onChanged(List<ChapterProperty> chapterPropertyList) {
                // On the first emission no layout manager has been set yet, so the check fails and
                // lastVisible stays 0.
                if (list_Chapter.getLayoutManager() instanceof LinearLayoutManager) {
                    lastVisible = ((LinearLayoutManager) list_Chapter.getLayoutManager()).findFirstVisibleItemPosition();
                }
                fillRecyclerView(chapterPropertyList);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soore_list_activity);
        ButterKnife.bind(this);
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);
        setAppBar();
        showLoading();
        getAllChapter();
        // Records the first visible row when the RecyclerView itself is clicked.
        list_Chapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saving state
                LinearLayoutManager layoutManager = LinearLayoutManager.class
                        .cast(list_Chapter.getLayoutManager());
                lastVisible = layoutManager.findFirstVisibleItemPosition();
            }
        });
        changeTheme();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_soore_list, menu);
        return true;
    }

    @Override
    public void onItemClick(List<ChapterProperty> chapterPropertyList) {
        txtMessage.setVisibility(View.VISIBLE);
        // The count is joined directly in front of the string resource, so 3 matches gives "3"
        // followed by that text.
        String msg = chapterPropertyList.size() + context.getString(R.string.txt_result_count_found);
        txtMessage.setText(msg);
        // Search results start at the top instead of at the old scroll position.
        lastVisible = 0;
        fillRecyclerView(chapterPropertyList);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_search:
                SearchDialogFragment();
                break;
            case R.id.action_lastPosition:
                // A stored chapter id greater than 0 means a reading position was saved earlier.
                // Otherwise a toast reports that none exists.
                if (prefSettings.getLastIDSoore() > 0) {
                    Intent i = new Intent(context, ShowSooreActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from this activity.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("sooreID", prefSettings.getLastIDSoore());
                    // The saved position is passed under the key "flag" together with the chapter
                    // id.
                    i.putExtra("flag", prefSettings.getLastPosition());
                    context.startActivity(i);
                } else {
                    Toast.makeText(context, getString(R.string.do_not_save_last_position), Toast.LENGTH_LONG).show();
                }

                break;

        }
        // The parent's result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
