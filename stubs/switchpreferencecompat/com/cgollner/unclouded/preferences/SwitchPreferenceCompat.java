/*
 * Stand-in for com.cgollner.unclouded.preferences.SwitchPreferenceCompat (a published gist class,
 * never on a registry): a two-state preference shown with a switch, on the platform's
 * SwitchPreference.
 */
package com.cgollner.unclouded.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends SwitchPreference {
    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
