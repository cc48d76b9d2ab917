package ir.evsavia.razavi.utils;

import android.app.Activity;

import ir.evsavia.razavi.theme.ThemeColors;

/**
 * Start-up work shared by the splash and the main screen: theme colours and device description.
 */
public class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Activity activity) {
        new ThemeColors(activity);
        DeviceInfo.init();
    }
}
