package ir.evsavia.razavi.view.pilgrim_guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase;

/** What the guide area's tests share: closing the guide database, finding and tapping shown texts. */
public final class GuideTestSupport {
    private GuideTestSupport() {
    }

    /** Closes the guide database singleton, which would outlive this test's application. */
    public static void closeGuideDatabase() throws Exception {
        Field field = PilgrimGuideRoomDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        PilgrimGuideRoomDatabase db = (PilgrimGuideRoomDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }

    /** The shown view under root whose text is text, or null. */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the text as a user would: the nearest clickable view holding it. */
    public static void tap(View view) {
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }
}
