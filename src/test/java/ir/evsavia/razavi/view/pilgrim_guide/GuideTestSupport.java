package ir.evsavia.razavi.view.pilgrim_guide;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import ir.evsavia.razavi.stubserver.StubServer;
import ir.evsavia.razavi.view.pilgrim_guide.db.PilgrimGuideRoomDatabase;

/** What the guide area's tests share: the backend stand-in, waiting for background work, finding shown texts. */
public final class GuideTestSupport {
    private GuideTestSupport() {
    }

    public static StubServer startServer() throws Exception {
        // A main-thread post left pending by an earlier Robolectric test would keep EventBus's poster stuck.
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        StubServer server = new StubServer();
        server.start();
        server.pointApp(RuntimeEnvironment.getApplication());
        return server;
    }

    /** Closes the guide database singleton, which would outlive this test's application. */
    public static void closeGuideDatabase() throws Exception {
        Field field = PilgrimGuideRoomDatabase.class.getDeclaredField("INSTANCE");
        field.setAccessible(true);
        PilgrimGuideRoomDatabase db = (PilgrimGuideRoomDatabase) field.get(null);
        if (db != null) db.close();
        field.set(null, null);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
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
