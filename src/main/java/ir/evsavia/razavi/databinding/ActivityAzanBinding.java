/*
 * Holds the activity_azan layout's root and its toolbar, text and button views, each looked up
 * once by id at bind time. inflate never lets the inflater attach the view and adds it to the
 * parent only on request. bind casts the given root, so the root must be a LinearLayout.
 */
package ir.evsavia.razavi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ir.evsavia.razavi.R;

/** View binding of layout/activity_azan. */
public final class ActivityAzanBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView prayerTitle;
    public final TextView place;
    public final TextView date;
    public final Button btnPlay;
    public final Button btnStop;

    private ActivityAzanBinding(LinearLayout rootView) {
        this.rootView = rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        prayerTitle = rootView.findViewById(R.id.prayer_title);
        place = rootView.findViewById(R.id.place);
        date = rootView.findViewById(R.id.date);
        btnPlay = rootView.findViewById(R.id.btn_play);
        btnStop = rootView.findViewById(R.id.btn_stop);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAzanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAzanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_azan, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; the one-argument inflate passes
            // null with false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAzanBinding bind(View view) {
        return new ActivityAzanBinding((LinearLayout) view);
    }
}
