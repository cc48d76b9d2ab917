package ir.evsavia.razavi.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

/**
 * Drawables by resource id, kept once loaded (list rows ask for the same icon again and again).
 */
public class DrawableLoader {
    private static final SparseArray<Drawable.ConstantState> CACHE = new SparseArray<>();
    private static Context sContext;

    private DrawableLoader() {
    }

    /** Keeps the application context so later loads need none, and empties the cache. */
    public static void load(Context context) {
        sContext = context.getApplicationContext();
        synchronized (CACHE) {
            CACHE.clear();
        }
    }

    public static Drawable loadDrawable(int resId, Context context) {
        Context c = context != null ? context : sContext;
        synchronized (CACHE) {
            Drawable.ConstantState state = CACHE.get(resId);
            if (state != null) return state.newDrawable(c.getResources()).mutate();
            Drawable drawable = ContextCompat.getDrawable(c, resId);
            if (drawable != null && drawable.getConstantState() != null) CACHE.put(resId, drawable.getConstantState());
            return drawable == null ? null : drawable.mutate();
        }
    }
}
