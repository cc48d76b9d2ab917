/*
 * Stand-in for lib.inflation.context.wrapper.InflationContextWrapper (an unidentified
 * context-wrapper library, not served by any registry): wrap(Context) returns the context as is.
 */
package lib.inflation.context.wrapper;

import android.content.Context;

public final class InflationContextWrapper {
    private InflationContextWrapper() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
