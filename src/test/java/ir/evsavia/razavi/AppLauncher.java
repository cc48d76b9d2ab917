package ir.evsavia.razavi;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (not a test: surefire's default includes skip it). It runs the app as a user
 * would, with Robolectric as the device: starts the backend stand-in, launches the launcher activity (or
 * -Dstart.activity), then follows -Dstart.steps, separated by ';':
 * tap:#id, tap:Text, type:#id=text, back, wait:ms. After each step it prints the foreground activity, the
 * latest toast and the visible texts with their view ids, and writes a PNG screenshot to -Dstart.out (target/screenshots).
 * It holds none of the app's logic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** The backend stand-in (stubs/server) the app's endpoint setting points at while the walk runs. */
    @Rule
    public final Backend backend = new Backend();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File out;
    private int shot;
    private android.widget.Toast lastToast;

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("start.out", "target/screenshots"));
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user answers "Allow" to every permission the app asks for.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        System.out.println("backend stand-in: " + backend.server.url());
        Intent launch;
        String named = System.getProperty("start.activity", "");
        String link = System.getProperty("start.data", "");
        if (named.isEmpty() && !link.isEmpty()) {
            launch = linkIntent(link);
        } else if (named.isEmpty()) {
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (launch == null) throw new IllegalStateException("no launcher activity in the manifest");
        } else {
            launch = new Intent().setClassName(app, named.startsWith(".") ? app.getPackageName() + named : named);
        }
        if (!link.isEmpty()) launch.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link));
        open(launch);
        settle(300);
        report("start");
        for (String step : System.getProperty("start.steps", "").split(";")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            try {
                perform(step);
            } catch (IllegalArgumentException e) {
                System.out.println("=== " + step + ": " + e.getMessage() + " (walk stopped) ===");
                break;
            }
            settle(300);
            report(step);
        }
    }

    private void perform(String step) throws Exception {
        if (step.equals("back")) {
            List<View> roots = roots();
            View r = roots.get(roots.size() - 1);
            r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.startsWith("wait:")) {
            settle(Long.parseLong(step.substring(5)));
        } else if (step.startsWith("tap:")) {
            View v = find(step.substring(4));
            View target = v;
            while (!target.isClickable() && target.getParent() instanceof View) {
                View parent = (View) target.getParent();
                if (parent instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) parent;
                    int position = list.getPositionForView(target);
                    list.performItemClick(target, position, list.getItemIdAtPosition(position));
                    return;
                }
                target = parent;
            }
            if (!target.isClickable()) target = v;
            if (!target.performClick()) System.out.println("(the view took no click)");
        } else if (step.startsWith("link:")) {
            Intent link = linkIntent(step.substring(5));
            android.content.pm.ActivityInfo info = link.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0);
            // a singleTop activity already on top takes the link in onNewIntent, as Android hands it over
            if (info.launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP && top().get().getClass().getName().equals(info.name)) top().newIntent(link);
            else open(link);
        } else if (step.startsWith("menu:#")) {
            Activity a = top().get();
            shadowOf(a).clickMenuItem(a.getResources().getIdentifier(step.substring(6), "id", a.getPackageName()));
        } else if (step.startsWith("type:")) {
            String[] kv = step.substring(5).split("=", 2);
            View v = find(kv[0]);
            if (!(v instanceof EditText)) throw new IllegalArgumentException(kv[0] + " is not a text field");
            v.requestFocus();
            ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
    }

    /** The browser on a page of the backend stand-in (a payment gateway): where it sends the user back to the app, the app takes the link. */
    private void browse(String url) {
        try {
            java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            page.setInstanceFollowRedirects(false);
            String next = page.getHeaderField("Location");
            System.out.println("(the browser showed " + url + ": HTTP " + page.getResponseCode() + (next != null ? ", on to " + next : "") + ")");
            if (next != null) perform("link:" + next);
        } catch (Exception e) {
            System.out.println("(the browser failed: " + e + ")");
        }
    }

    /** A link as a browser hands it to the app: to the activity whose intent filter takes it. */
    private Intent linkIntent(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setPackage(app.getPackageName());
        android.content.pm.ResolveInfo taker = app.getPackageManager().resolveActivity(view, 0);
        if (taker == null) throw new IllegalArgumentException("no activity of the app takes " + link);
        return view.setClassName(app, taker.activityInfo.name);
    }

    /** Finds a shown view by #id or by its text, in the top-most window first. */
    private View find(String what) {
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), what);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("nothing shown matches " + what);
    }

    private View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (what.startsWith("#") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && (what.equals(String.valueOf(((TextView) v).getText()).trim())
                        || v instanceof EditText && what.equals("hint:" + ((EditText) v).getHint()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Runs the main looper for ms of app time while background work (jobs, HTTP) finishes; follows started and finished activities. */
    private void settle(long ms) throws Exception {
        long step = 50;
        for (long t = 0; t <= ms || t < 200; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(10);
            follow();
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        if (stack.isEmpty()) return;
        Activity top = top().get();
        ShadowActivity shadow = shadowOf(top);
        Intent next = shadow.getNextStartedActivity();
        if (next != null) {
            open(next);
            // an activity that finished itself when it started the next one (a splash) leaves the stack
            List<ActivityController<? extends Activity>> below = new ArrayList<>(stack);
            for (ActivityController<? extends Activity> c : below.subList(1, below.size())) {
                if (c.get().isFinishing()) {
                    stack.remove(c);
                    c.destroy();
                }
            }
            return;
        }
        if (top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            done.pause().stop().destroy();
            if (stack.isEmpty()) return;
            Activity prev = top().get();
            if (shadow.getResultIntent() != null || shadow.getResultCode() != Activity.RESULT_CANCELED) {
                shadowOf(prev).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            top().restart().resume();
        }
    }

    private void open(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            System.out.println("(an outside app was asked for: " + intent + (intent.getData() != null ? " " + intent.getData() : "") + ")");
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && String.valueOf(intent.getData()).startsWith(backend.server.url())) browse(intent.getDataString());
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            if (!stack.isEmpty()) top().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("(not built yet: " + c.getClassName() + ")");
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.peek();
    }

    @SuppressWarnings("unchecked")
    private List<View> roots() {
        try {
            Field f = WindowManagerGlobal.class.getDeclaredField("mViews");
            f.setAccessible(true);
            List<View> all = new ArrayList<>((List<View>) f.get(WindowManagerGlobal.getInstance()));
            all.removeIf(v -> v.getVisibility() != View.VISIBLE || !v.isAttachedToWindow());
            // the windows of the activities under the top one are hidden behind it
            for (ActivityController<? extends Activity> c : stack) {
                if (c != top()) all.remove(c.get().getWindow().getDecorView());
            }
            return all;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void report(String step) throws Exception {
        String name = stack.isEmpty() ? "(no activity)" : top().get().getClass().getName();
        System.out.println("=== " + step + " -> " + name + " ===");
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        List<View> roots = roots();
        for (View r : roots) print(r, 0);
        if (roots.isEmpty()) return;
        View base = roots.get(0);
        int w = Math.max(1, base.getWidth()), h = Math.max(1, base.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View r : roots) {
            int[] at = new int[2];
            r.getLocationOnScreen(at);
            if (r != base) canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate(at[0], at[1]);
            r.draw(canvas);
            canvas.restore();
        }
        File f = new File(out, String.format("%02d.png", shot++));
        try (FileOutputStream o = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: " + f.getPath());
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
        if (v instanceof EditText && text.isEmpty() && ((EditText) v).getHint() != null) text = "hint: " + ((EditText) v).getHint();
        if (id != null || !text.isEmpty()) {
            System.out.println("  ".repeat(Math.min(depth, 12)) + v.getClass().getSimpleName()
                    + (id != null ? " #" + id : "") + (text.isEmpty() ? "" : " \"" + text.replace('\n', ' ') + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
