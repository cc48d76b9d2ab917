package ir.evsavia.razavi.utils.support.data;

import ir.evsavia.razavi.utils.DeviceInfo;

/**
 * Refreshes data cached in memory at start-up (the device description).
 */
public class DataRefresher {
    private DataRefresher() {
    }

    public static void refresh() {
        DeviceInfo.init();
    }
}
