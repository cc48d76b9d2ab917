/*
 * Caches one Typeface per font name in a static map, so each asset is loaded at most once per
 * process; get builds the asset path from the name and stores the result when the name is not yet
 * cached.
 */
package ir.evsavia.razavi.view.components.datecalendarpicker;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Loads (once) the typeface assets/fonts/NAME.ttf; a null name means the default typeface. */
public final class TypefaceHelper {
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceHelper() {
    }

    public static Typeface get(Context context, String name) {
        if (name == null) {
            return null;
        }
        // Lookup and insert happen under the map's lock, so two threads asking for the same new
        // name don't both load it.
        synchronized (CACHE) {
            Typeface typeface = CACHE.get(name);
            if (typeface == null) {
                // For example, the name bold loads fonts/bold.ttf.
                typeface = Typeface.createFromAsset(context.getAssets(), String.format("fonts/%s.ttf", name));
                CACHE.put(name, typeface);
            }
            return typeface;
        }
    }
}
