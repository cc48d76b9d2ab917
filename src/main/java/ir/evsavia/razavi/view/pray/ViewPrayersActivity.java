/*
 * Shows the text of one prayer, chosen by the integer "Code" extra and titled by the "Name" extra
 * of the launching intent. onCreate binds the views, reads those extras, applies the theme, shows
 * a loading state and starts observing the repository's prayers for that code. Each emitted list
 * goes to fillRecyclerView, which installs a new ViewPrayAdapter and hides the loading state. The
 * font and translation buttons act on that adapter, so they do nothing until the first list has
 * arrived. The reminder button opens a confirm dialog that passes the name and code on to the
 * reminder editor.
 */
package ir.evsavia.razavi.view.pray;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.prayers;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.calendar.view.AddEditReminderActivity;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.pray.adapters.ViewPrayAdapter;

import java.util.List;

public class ViewPrayersActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView listParent;

    /**
     * Null until the first list arrives through getPrayer; each font and translation handler
     * checks for this before using it.
     */
    ViewPrayAdapter viewPrayAdapter;
    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.root_layout)
    ConstraintLayout root_layout;
    @BindView(R.id.img_back)
    LinearLayout img_back;
    @BindView(R.id.action_increase_font)
    ImageView actionIncreaseFont;
    @BindView(R.id.action_decrease_font)
    ImageView actionDecreaseFont;


    @BindView(R.id.action_show_translate)
    ImageView actionShowTranslate;

    @BindView(R.id.action_reminder)
    ImageView actionReminder;

    Context context;

    @BindView(R.id.name_chapter)
    TextView nameChapter;
    @BindView(R.id.tool_bar_layout)
    Toolbar toolbar;
    /**
     * Prayer code from the intent, 0 when the extra is absent; it selects the prayers to load and
     * is also sent as the reminder id.
     */
    int code=0;
    String Name="";
    private PrefSettings prefSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_list_layout);
        // Must run right after setContentView, because every @BindView field stays null until
        // bound and the calls below use them.
        ButterKnife.bind(this);

        // Set before prefSettings and changeTheme, which both read it.
        context = getApplicationContext();
        prefSettings = PrefSettings.getInstance(context);
        code = getIntent().getIntExtra("Code", 0);
        Name = getIntent().getStringExtra("Name");
        Log.e("ViewPrayersActivity", Name);

        setAppBar();
        changeTheme();
        showLoading();
        nameChapter.setText(Name);
        // Loading is asynchronous, so the loading state shown above stays visible until the
        // observer first delivers a list.
        getPrayer(code);
        // Codes 4 and 5 hide the translation toggle; every other code shows it.
        if (code == 4 || code == 5) {
            actionShowTranslate.setVisibility(View.GONE);
        }
        else{
            actionShowTranslate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void performRequest() {
    }

    private void changeTheme() {
        // Theme value 1 selects the darker palette with a faint back button; any other value
        // selects the normal palette.
        if (PrefSettings.getInstance(context).getAppTheme() != 1) {
            changeThemeNormal();
        } else {
            changeThemeSad();
        }
    }

    private void changeThemeNormal() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        // Drawable alpha runs from 0 to 255, so 255 is fully opaque and the 60 used in the other
        // theme is roughly a quarter.
        img_back.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
        img_back.getBackground().setAlpha(60);
    }


    private void setAppBar() {
        setSupportActionBar(toolbar);
        enableBackButton();
    }

    @OnClick(R.id.action_decrease_font)
    public void ActionDecreaseFont(View view) {
        if (viewPrayAdapter == null) return;
        // Steps all three sizes down by 2, and only while every one is above 14, so they move
        // together; e.g. {16, 18, 20} becomes {14, 16, 18} and the next click is ignored because
        // 14 is not above 14.
        int[] onBoundCreate = viewPrayAdapter.getFontSizes();
        if (onBoundCreate[0] > 14 && onBoundCreate[1] > 14 && onBoundCreate[2] > 14) {
            onBoundCreate[0] = onBoundCreate[0] - 2;
            onBoundCreate[1] = onBoundCreate[1] - 2;
            onBoundCreate[2] = onBoundCreate[2] - 2;
            viewPrayAdapter.setFontSize(onBoundCreate);
        }
    }
    @OnClick(R.id.action_increase_font)
    public void ActionIncreaseFont(View view) {
        if (viewPrayAdapter == null) return;
        int[] onBoundCreate = viewPrayAdapter.getFontSizes();
        // Mirrors the decrease: it steps up by 2 only while every size is below 55, so {50, 52,
        // 54} becomes {52, 54, 56} and further clicks are ignored.
        if (onBoundCreate[0] < 55 && onBoundCreate[1] < 55 && onBoundCreate[2] < 55) {
            onBoundCreate[0] = onBoundCreate[0] + 2;
            onBoundCreate[1] = onBoundCreate[1] + 2;
            onBoundCreate[2] = onBoundCreate[2] + 2;
            viewPrayAdapter.setFontSize(onBoundCreate);
        }
    }

    @OnClick(R.id.action_reminder)
    public void ActionReminder(View view) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.CustomPopupDialogTheme);
        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialogue_add_reminder, null);

        TextView confirm = (TextView) dialogView.findViewById(R.id.txtConfirm);
        TextView cancel = (TextView) dialogView.findViewById(R.id.txtcancel);
        TextView ask = (TextView) dialogView.findViewById(R.id.txtask);

        // The prompt embeds the prayer name taken from the intent.
        ask.setText("آیا قصد دارید " + Name + " را به عنوان یادآور به تقویم اضافه کنید؟");

        builder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The reminder gets the prayer name as its title, the prayer code as its id and
                // the fixed type 4.
                Intent intent = new Intent(ViewPrayersActivity.this, AddEditReminderActivity.class);
                intent.putExtra("reminderTitle", Name);
                intent.putExtra("reminderId", code);
                intent.putExtra("reminder_type", 4);
                // The dialog is dismissed before the editor starts so that it is not left open
                // over this activity.
                dialog.dismiss();
                startActivity(intent);
                
            }
        });

        ImageLoader.showDialog(getApplicationContext(), dialog, null);
    }


    @OnClick(R.id.action_show_translate)
    public void ActionShowTranslate(View view) {
        if (viewPrayAdapter == null) return;
        // Flips the adapter's translation flag and swaps the icon to match the new state.
        if (viewPrayAdapter.getTranslate()) {
            viewPrayAdapter.Translate(false);
            actionShowTranslate.setImageResource(R.drawable.ic_sans_translate);
        } else {
            viewPrayAdapter.Translate(true);
            actionShowTranslate.setImageResource(R.drawable.ic_translate);
        }
    }

    public void fillRecyclerView(List<prayers> prayersList) {
        // A new adapter is built on every emission, so font sizes or a translation flag set on the
        // previous adapter are not carried over by this method.
        viewPrayAdapter = new ViewPrayAdapter(context, prayersList);

        listParent.setLayoutManager(new LinearLayoutManager(context));
        listParent.setAdapter(viewPrayAdapter);
        hideLoading();
    }

    public void getPrayer(int code) {
        // Observing with this activity as the lifecycle owner ties delivery to its lifecycle, so
        // updates stop once it is destroyed.
        new Repository(context).getViewPrayers(code).observe(this, new Observer<List<prayers>>() {
            @Override
            public void onChanged(List<prayers> prayers) {
                fillRecyclerView(prayers);
            }
        });
    }
}
