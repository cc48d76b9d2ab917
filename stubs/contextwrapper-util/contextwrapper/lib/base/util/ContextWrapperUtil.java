/*
 * Stand-in for contextwrapper.lib.base.util.ContextWrapperUtil (an unidentified context-wrapper
 * library, not served by any registry): wrap(Context) returns the context as is.
 */
package contextwrapper.lib.base.util;

import android.content.Context;

public final class ContextWrapperUtil {
    private ContextWrapperUtil() {
    }

    public static Context wrap(Context base) {
        return base;
    }
}
