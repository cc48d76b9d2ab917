/*
 * Shows one place's title, taken from the launching intent's "title" extra, in the toolbar and the
 * layout, plus a tappable prompt that closes the screen. onCreate inflates the binding and sets it
 * as content before initViews and changeTheme, because both read the binding's views. The stored
 * app theme picks the look: 1 gives the sad colours and a faint container background, and any
 * other value gives the normal look.
 */
package ir.evsavia.razavi.view.haramMap;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.databinding.HaramPlaceBinding;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseActivity;

public class ActivityHaramPlace extends BaseActivity {

    private HaramPlaceBinding binding;

    /**
     * Only theme value 1 selects the sad look; 0 and any unknown value fall to the normal one.
     */
    private void changeTheme() {
        int theme = PrefSettings.getInstance(this).getAppTheme();
        if (theme != 1)
            changeThemeNormal();
        else
            changeThemeSad();
    }

    private void changeThemeNormal() {
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        binding.container.getBackground().setAlpha(255);
    }

    private void changeThemeSad() {
        binding.getRoot().setBackgroundColor(getResources().getColor(R.color.colorSadPrimaryDark));
        // Alpha 60 out of 255 leaves the container background roughly a quarter opaque over the
        // darker root colour.
        binding.container.getBackground().setAlpha(60);
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        // The launching intent must carry extras with a "title" string. That one value fills the
        // toolbar title, the title text and the map prompt.
        String placeTitle = getIntent().getExtras().getString("title");
        getSupportActionBar().setTitle(placeTitle);
        binding.titleText.setText(placeTitle);
        // Every literal {place} in the string resource is replaced with the title.
        String item = getResources().getString(R.string.showPlaceInMap).replace("{place}", placeTitle);
        binding.showInMapText.setText(item);
        // Tapping the prompt only finishes this activity.
        binding.showInMapText.setOnClickListener(this::closeOnClick);
    }

    private void closeOnClick(View view){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HaramPlaceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        changeTheme();
    }

    @Override
    public void performRequest() {
        //not implemented in this class
    }
}
