/*
 * Shows a cancelable quality picker of four radio buttons, preselects the value passed to init,
 * and reports a tap to the listener as one of PlayerActivity's quality constants before closing
 * itself. init must be called before the view is created, because initViews reads the stored state
 * to set the first check. Each select handler runs the same three steps: mark its own button, call
 * the listener (logging any IOException it throws), then dismiss.
 */
package ir.evsavia.razavi.view.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import ir.evsavia.razavi.R;

import java.io.IOException;

public class MessageDialog extends DialogFragment {

    /**
     * Quality constant to preselect; an int field starts at 0, which equals LOW_QUALITY if init is
     * never called.
     */
    int state;
    RadioButton rb_low,rb_medium,rb_high,rb_auto;

    /**
     * May be null, in which case the select handlers only update the checks and dismiss.
     */
    OnQualityListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog window gets its content, so
        // it is done here while the view is still being built.
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Hide the dialog title
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(true);
        View view = inflater.inflate(R.layout.quality_dialog, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rb_low = view.findViewById(R.id.rb_low);
        rb_medium = view.findViewById(R.id.rb_medium);
        rb_high = view.findViewById(R.id.rb_high);
        rb_auto = view.findViewById(R.id.rb_auto);

        // Must come after the four lookups, since setSelection touches every button; a state
        // outside 0 to 3 leaves all four unchecked.
        setSelection(state);

        rb_low.setOnClickListener(this::selectLow);
        rb_medium.setOnClickListener(this::selectMedium);
        rb_high.setOnClickListener(this::selectHigh);
        rb_auto.setOnClickListener(this::selectAuto);
    }

    public void init(int state, OnQualityListener listener) {
        this.listener = listener;
        this.state = state;
    }

    private void selectLow(View view) {
        setSelection(PlayerActivity.LOW_QUALITY);
        // The IOException comes from the listener's declared signature; catching it lets dismiss
        // still run after a failing callback.
        try {
            if (listener != null) listener.onClick(PlayerActivity.LOW_QUALITY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void selectMedium(View view) {
        setSelection(PlayerActivity.MEDIUM_QUALITY);
        try {
            if (listener != null) listener.onClick(PlayerActivity.MEDIUM_QUALITY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void selectHigh(View view) {
        setSelection(PlayerActivity.HIGH_QUALITY);
        try {
            if (listener != null) listener.onClick(PlayerActivity.HIGH_QUALITY);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    private void selectAuto(View view) {
        setSelection(PlayerActivity.AUTO);
        try {
            if (listener != null) listener.onClick(PlayerActivity.AUTO);
        } catch (IOException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    /**
     * Unchecks all four before checking one, so at most one button stays checked; for example,
     * state 1 leaves only rb_medium checked.
     */
    private void setSelection(int state) {
        rb_low.setChecked(false);
        rb_medium.setChecked(false);
        rb_high.setChecked(false);
        rb_auto.setChecked(false);
        switch (state) {
            case PlayerActivity.LOW_QUALITY:
                rb_low.setChecked(true);
                break;
            case PlayerActivity.MEDIUM_QUALITY:
                rb_medium.setChecked(true);
                break;
            case PlayerActivity.HIGH_QUALITY:
                rb_high.setChecked(true);
                break;
            case PlayerActivity.AUTO:
                rb_auto.setChecked(true);
                break;

        }
    }
}
