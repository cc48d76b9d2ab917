/*
 * Shows a bottom sheet where the user picks one of two app themes, 0 for default and 1 for sad,
 * and reports the choice through the selectTheme callback. The caller passes the current theme and
 * the callback through setChangeTheme before the sheet is shown. onViewCreated then ticks the
 * matching check box and shows its "active" label. A choice reaches the callback in one of two
 * ways: a row click on a box that is already ticked sends it directly, and a box becoming ticked
 * sends it through the check-change listener. Each row click therefore leads to one onItemClick
 * call.
 */
package ir.evsavia.razavi.view.mainnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;

public class ShowChangeThemeDialog extends BottomSheetDialogFragment {

    public static final String TAG = "ShowChangeThemeDialog";

    @BindView(R.id.root_theme_sad)
    ConstraintLayout rootThemeSad;
    @BindView(R.id.root_theme_default)
    ConstraintLayout rootThemeDefault;
    @BindView(R.id.chx_theme_sad)
    CheckBox chxThemeSad;
    @BindView(R.id.chx_default_box)
    CheckBox chxDefaultBox;
    @BindView(R.id.txt_active_theme_sad)
    TextView txt_active_theme_sad;
    @BindView(R.id.txt_active_theme_default)
    TextView txt_active_theme_default;

    /**
     * Receives the chosen theme value and stays null until setChangeTheme runs.
     */
    selectTheme selectTheme;

    /**
     * Theme in use when the sheet opens. 0 ticks the default row and 1 ticks the sad row; any
     * other value leaves both boxes unticked and both labels hidden.
     */
    int oldTheme = 0;


    public static ShowChangeThemeDialog newInstance() {
        return new ShowChangeThemeDialog();
    }

    @OnClick(R.id.root_theme_default)
    public void ThemeDefault(View v) {
        // If the box is already ticked, setChecked(true) changes nothing and the listener would
        // not fire, so the value is sent directly. Otherwise ticking the box fires the listener,
        // which sends 0.
        if (chxDefaultBox.isChecked()) {
            selectTheme.onItemClick(0);
        } else {
            chxDefaultBox.setChecked(true);
        }
    }

    @OnClick(R.id.root_theme_sad)
    public void ThemeSad(View v) {
        // Same two paths as the default row: send 1 directly when already ticked, or tick the box
        // and let its listener send 1.
        if (chxThemeSad.isChecked()) {
            selectTheme.onItemClick(1);
        } else {
            chxThemeSad.setChecked(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
        // a dialog the framework rebuilds (after a rotation) gets no setChangeTheme: it closes, to be opened again
        if (selectTheme == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_change_theme_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The boxes are set before the listeners are attached below, so restoring the current
        // theme does not send a selection.
        if (oldTheme == 1) {
            chxThemeSad.setChecked(true);
            txt_active_theme_sad.setVisibility(View.VISIBLE);
        } else {
            chxThemeSad.setChecked(false);
            txt_active_theme_sad.setVisibility(View.GONE);
        }

        if (oldTheme == 0) {
            chxDefaultBox.setChecked(true);
            txt_active_theme_default.setVisibility(View.VISIBLE);
        } else {
            chxDefaultBox.setChecked(false);
            txt_active_theme_default.setVisibility(View.GONE);
        }


        chxThemeSad.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking sends nothing; only a box that becomes ticked reports its theme.
                if (isChecked) {
                    selectTheme.onItemClick(1);
                }
            }
        });

        chxDefaultBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectTheme.onItemClick(0);
                }
            }
        });

    }


    /**
     * Must run before the sheet is shown, because onCreate dismisses the sheet when no callback is
     * set.
     */
    public void setChangeTheme(int oldTheme, selectTheme selectTheme) {
        this.oldTheme = oldTheme;
        this.selectTheme = selectTheme;
    }

    public interface selectTheme {
        void onItemClick(int value);
    }

}
