/*
 * Connects ShowChangeThemeDialog's annotated fields and click handlers to the views of an inflated
 * layout, and undoes that connection on unbind. The constructor looks up each ID in the given view
 * and fails when an ID is absent or has the wrong type. It routes clicks on the two theme rows to
 * ThemeSad and ThemeDefault. unbind nulls the dialog's view fields and removes the row listeners,
 * and it may be called only once per binding.
 */
package ir.evsavia.razavi.view.mainnew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.evsavia.razavi.R;

public class ShowChangeThemeDialog_ViewBinding implements Unbinder {
    private ShowChangeThemeDialog target;

    /**
     * The row views are kept here so that unbind can detach their click listeners after the
     * dialog's own fields are cleared.
     */
    private View rootThemeSadView;
    private View rootThemeDefaultView;

    public ShowChangeThemeDialog_ViewBinding(ShowChangeThemeDialog target, View view) {
        this.target = target;

        target.chxThemeSad = Utils.findRequiredViewAsType(view, R.id.chx_theme_sad, "field 'chxThemeSad'", CheckBox.class);
        target.chxDefaultBox = Utils.findRequiredViewAsType(view, R.id.chx_default_box, "field 'chxDefaultBox'", CheckBox.class);

        View view1 = Utils.findRequiredView(view, R.id.root_theme_sad, "field 'rootThemeSad' and method 'ThemeSad'");
        target.rootThemeSad = Utils.castView(view1, R.id.root_theme_sad, "field 'rootThemeSad'", ConstraintLayout.class);
        rootThemeSadView = view1;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // leads to a single handler call.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ThemeSad(view);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.root_theme_default, "field 'rootThemeDefault' and method 'ThemeDefault'");
        target.rootThemeDefault = Utils.castView(view2, R.id.root_theme_default, "field 'rootThemeDefault'", ConstraintLayout.class);
        rootThemeDefaultView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ThemeDefault(view);
            }
        });


        target.txt_active_theme_sad = Utils.findRequiredViewAsType(view, R.id.txt_active_theme_sad, "field 'txt_active_theme_sad'", TextView.class);
        target.txt_active_theme_default = Utils.findRequiredViewAsType(view, R.id.txt_active_theme_default, "field 'txt_active_theme_default'", TextView.class);


    }

    @Override
    public void unbind() {
        ShowChangeThemeDialog target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chxThemeSad = null;
        target.chxDefaultBox = null;
        target.rootThemeSad = null;
        target.rootThemeDefault = null;
        target.txt_active_theme_sad = null;
        target.txt_active_theme_default = null;


        rootThemeSadView.setOnClickListener(null);
        rootThemeSadView = null;
        rootThemeDefaultView.setOnClickListener(null);
        rootThemeDefaultView = null;
    }
}
