package ir.evsavia.razavi;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (not a test: surefire's default includes skip it). It runs the app as a user
 * would, with Robolectric as the device: starts the backend stand-in, launches the launcher activity (or
 * -Dstart.activity), then follows -Dstart.steps, separated by ';':
 * tap:#id, tap:Text, type:#id=text, scroll:#id, scroll:Text, pick:PATH, back, wait:ms. The device has the address
 * book of -Dstart.contacts (NAME:PHONE,...) and the location fix of -Dstart.location (LAT,LON). After each step it
 * prints the foreground activity, the latest toast and the visible texts with their view ids, and writes a PNG
 * screenshot to -Dstart.out (target/screenshots). It holds none of the app's logic.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppLauncher.TaskActivity.class)
public class AppLauncher {
    /** The backend stand-in (stubs/server) the app's endpoint setting points at while the walk runs. */
    @Rule
    public final Backend backend = new Backend();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private File out;
    private int shot;
    private android.widget.Toast lastToast;
    /** The outside app (picker, camera) the app waits on for a result, and who asked. */
    private Intent asked;
    private Activity asker;
    private final Map<WebView, List<Object>> pages = new IdentityHashMap<>();
    private final Map<WebView, String> shown = new IdentityHashMap<>();
    private long sinceFix;
    private Bitmap bmp;

    @Test
    public void start() throws Exception {
        out = new File(System.getProperty("start.out", "target/screenshots"));
        out.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // The user answers "Allow" to every permission the app asks for.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        System.out.println("backend stand-in: " + backend.server.url());
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // the app's providers start with its process (WorkManager's initializer among them); Robolectric starts none
        for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class)).create(p);
        }
        fix();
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
        // what the backend stand-in received, to check the walk against
        Map<String, byte[]> files = backend.server.state("account.files", java.util.concurrent.ConcurrentHashMap::new);
        files.forEach((path, bytes) -> System.out.println("stand-in holds the uploaded file " + path + " (" + bytes.length + " bytes)"));
        for (Object r : ir.evsavia.razavi.stubserver.ReportsRoutes.reports(backend.server)) System.out.println("stand-in received the report " + r);
        // the background work the app left with the device's WorkManager
        for (androidx.work.WorkInfo w : androidx.work.WorkManager.getInstance(app).getWorkInfos(androidx.work.WorkQuery.fromStates(androidx.work.WorkInfo.State.values())).get()) {
            System.out.println("work " + w.getTags() + ": " + w.getState());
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
            // a finger on the view's centre where it shows on the screen (touch listeners see it as on a phone)
            View root = v.getRootView();
            int[] at = new int[2];
            v.getLocationInWindow(at);
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            if (v.getGlobalVisibleRect(new Rect()) && x < root.getWidth() && y < root.getHeight()) {
                long now = SystemClock.uptimeMillis();
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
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
            open(linkIntent(step.substring(5)));
        } else if (step.startsWith("scroll:")) {
            scroll(step.substring(7));
        } else if (step.startsWith("pick:")) {
            pick(new File(step.substring(5)).getAbsoluteFile());
        } else if (step.startsWith("menu:#")) {
            Activity a = top().get();
            int id = a.getResources().getIdentifier(step.substring(6), "id", a.getPackageName());
            // chosen as on a phone: an item on the bar is tapped there (its action view expands); one in the overflow is chosen
            View item = a.findViewById(id);
            if (item != null) item.performClick();
            else shadowOf(a).clickMenuItem(id);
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
        // a match in sight first, before one on a page of a pager or a list row outside the screen
        for (boolean inSight : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View v = find(roots.get(i), what, inSight);
                if (v != null) return v;
            }
        }
        throw new IllegalArgumentException("nothing shown matches " + what);
    }

    /** Scrolls the top window's front-most scrolling view down, as a finger would, until the view is in sight. */
    private void scroll(String what) throws Exception {
        for (int i = 0; i < 40; i++) {
            List<View> roots = roots();
            View v = find(roots.get(roots.size() - 1), what);
            if (v != null) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                return;
            }
            View list = scrollable(roots.get(roots.size() - 1), null);
            if (list == null) break;
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(list.getHeight() / 2);
            else list.scrollBy(0, list.getHeight() / 2);
            settle(100);
        }
        throw new IllegalArgumentException("nothing shown matches " + what + " (scrolled to the end)");
    }

    /** The last shown view in drawing order that can scroll further down. */
    private View scrollable(View v, View found) {
        if (v.getVisibility() != View.VISIBLE) return found;
        if (v.canScrollVertically(1)) found = v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found = scrollable(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    /** The outside app the app waits on (a picker, the camera) answers with the file as a real one does. */
    private void pick(File file) throws Exception {
        if (asked == null) throw new IllegalArgumentException("no outside app was asked for a file");
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        Intent answer = new Intent().setData(Uri.fromFile(file));
        Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // the camera writes its photo where it was told and answers without data
            answer = null;
            if ("file".equals(output.getScheme())) new File(output.getPath()).getParentFile().mkdirs();
            try (InputStream in = new FileInputStream(file); OutputStream o = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : asker.getContentResolver().openOutputStream(output)) {
                in.transferTo(o);
            }
        }
        Intent request = asked;
        asked = null;
        try {
            shadowOf(asker).receiveResult(request, Activity.RESULT_OK, answer);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("the outside app was not asked for a result");
        }
    }

    /** The device's location fix (-Dstart.location=LAT,LON) from GPS and network, renewed each second as a receiver does. */
    private void fix() {
        String[] at = System.getProperty("start.location", "").split(",");
        if (at.length != 2) return;
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location l = new Location(provider);
            l.setLatitude(Double.parseDouble(at[0].trim()));
            l.setLongitude(Double.parseDouble(at[1].trim()));
            l.setAccuracy(provider.equals(LocationManager.GPS_PROVIDER) ? 5 : 30);
            l.setTime(System.currentTimeMillis());
            l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(l);
        }
    }

    private View find(View v, String what) {
        return find(v, what, false);
    }

    private View find(View v, String what, boolean inSight) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((what.startsWith("#") ? what.substring(1).equals(idName(v))
                : v instanceof TextView && (what.equals(String.valueOf(((TextView) v).getText()).trim())
                        || v instanceof EditText && what.equals("hint:" + ((EditText) v).getHint())))
                && (!inSight || v.getGlobalVisibleRect(new Rect()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), what, inSight);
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
            // the display draws each frame: drawer slides and list layout animations move on as they are drawn
            draw();
            Thread.sleep(10);
            follow();
            if ((sinceFix += step) >= 1000) {
                sinceFix = 0;
                fix();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        if (stack.isEmpty()) return;
        for (View r : roots()) load(r);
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
            // finishAffinity finishes the whole task
            while (((TaskActivity) shadow).affinity && !stack.isEmpty()) stack.pop().destroy();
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
            else if (!stack.isEmpty()) {
                asked = intent;
                asker = top().get();
            }
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(c, 0).launchMode;
            ActivityController<? extends Activity> running = null;
            for (ActivityController<? extends Activity> a : stack) {
                if (running == null && a.get().getClass() == cls && !a.get().isFinishing()) running = a;
            }
            boolean onTop = running != null && running == top() && (mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
            if (onTop || running != null && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)) {
                // the running one takes the intent in onNewIntent, as Android hands it over: a singleTask activity's
                // task is cleared above it, a singleInstance one comes to the front
                System.out.println("(the running " + cls.getSimpleName() + " takes the intent in onNewIntent)");
                if (running == top()) {
                    running.pause().newIntent(intent).resume(); // paused while Android hands it over
                    return;
                }
                top().pause().stop();
                if (mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE) stack.remove(running);
                while (top() != running && mode != ActivityInfo.LAUNCH_SINGLE_INSTANCE) stack.pop().destroy();
                if (top() != running) stack.push(running);
                running.restart().newIntent(intent).resume();
                return;
            }
            if (!stack.isEmpty()) top().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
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
            // the windows of the activities under the top one, and their dialogs and pop-ups, are hidden behind it
            Set<Object> below = new HashSet<>();
            for (ActivityController<? extends Activity> c : stack) {
                if (c != top()) below.add(c.get().getWindow().getAttributes().token);
            }
            for (View v : new ArrayList<>(all)) {
                if (below.contains(((WindowManager.LayoutParams) v.getLayoutParams()).token) && all.remove(v)) below.add(v.getWindowToken());
            }
            // an activity's dialogs and pop-ups lie above it even when shown before its own window
            all.sort(java.util.Comparator.comparing(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION));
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
        File f = new File(out, String.format("%02d.png", shot++));
        try (FileOutputStream o = new FileOutputStream(f)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screenshot: " + f.getPath());
    }

    /** The screen: each shown window where its layout params put it, dimmed behind where it asks for that. */
    private Bitmap draw() {
        android.util.DisplayMetrics screen = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // one screen buffer, drawn again each frame (settle draws every 50 ms)
        if (bmp == null) bmp = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.WHITE);
        for (View r : roots()) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) r.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            Rect at = new Rect();
            Gravity.apply(lp.gravity == 0 ? Gravity.TOP | Gravity.LEFT : lp.gravity, r.getWidth(), r.getHeight(),
                    new Rect(0, 0, screen.widthPixels, screen.heightPixels), lp.x, lp.y, at, r.getLayoutDirection());
            // the frame's time, as the display's traversal sets it: view and layout animations move on with the clock
            Object info = org.robolectric.util.ReflectionHelpers.getField(r, "mAttachInfo");
            if (info != null) org.robolectric.util.ReflectionHelpers.setField(info, "mDrawingTime", SystemClock.uptimeMillis());
            canvas.save();
            canvas.translate(at.left, at.top);
            r.draw(canvas);
            canvas.restore();
        }
        return bmp;
    }

    /** Plays a page load on each WebView that was given a new URL or data, as its engine does once the page is loaded. */
    private void load(View v) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) load(((ViewGroup) v).getChildAt(i));
        }
        if (!(v instanceof WebView)) return;
        WebView web = (WebView) v;
        ShadowWebView shadow = shadowOf(web);
        List<Object> now = Arrays.asList(shadow.getLastLoadedUrl(), shadow.getLastLoadData(), shadow.getLastLoadDataWithBaseURL());
        List<Object> was = pages.put(web, now);
        if (was == null) was = Arrays.asList(null, null, null);
        String url, page;
        if (now.get(2) != was.get(2)) {
            String base = shadow.getLastLoadDataWithBaseURL().baseUrl;
            url = base == null || base.isEmpty() ? "about:blank" : base;
            page = text(shadow.getLastLoadDataWithBaseURL().data, shadow.getLastLoadDataWithBaseURL().encoding);
        } else if (now.get(1) != was.get(1)) {
            url = "data:" + shadow.getLastLoadData().mimeType;
            page = text(shadow.getLastLoadData().data, shadow.getLastLoadData().encoding);
        } else if (now.get(0) != null && !now.get(0).equals(was.get(0))) {
            url = page = shadow.getLastLoadedUrl();
        } else {
            return;
        }
        shown.put(web, page);
        if (web.getWebViewClient() == null) return;
        web.getWebViewClient().onPageStarted(web, url, null);
        web.getWebViewClient().onPageFinished(web, url);
    }

    /** The text of an HTML page, tags stripped, the first few hundred characters. */
    private static String text(String data, String encoding) {
        if ("base64".equals(encoding)) data = new String(android.util.Base64.decode(data, 0), java.nio.charset.StandardCharsets.UTF_8);
        String text = String.valueOf(data).replaceAll("(?is)<(script|style)\\b.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replaceAll("\\s+", " ").trim();
        return text.length() > 400 ? text.substring(0, 400) + "…" : text;
    }

    private void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v);
        String text = v instanceof TextView ? String.valueOf(((TextView) v).getText()).trim() : "";
        if (v instanceof WebView && shown.containsKey(v)) text = "page (not drawn): " + shown.get(v);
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

    /** The phone's address book (-Dstart.contacts=NAME:PHONE,...): its phone numbers, by name. */
    public static class AddressBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) return null;
            MatrixCursor rows = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI});
            List<String> book = new ArrayList<>(Arrays.asList(System.getProperty("start.contacts", "").split(",")));
            book.removeIf(String::isEmpty);
            book.sort(null);
            for (int i = 0; i < book.size(); i++) {
                String[] entry = book.get(i).split(":", 2);
                rows.addRow(new Object[]{i + 1, entry[0].trim(), entry.length > 1 ? entry[1].trim() : "", null});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Activity as the device runs it: finishAffinity finishes the whole task (Robolectric finishes the one activity). */
    @Implements(Activity.class)
    public static class TaskActivity extends ShadowActivity {
        boolean affinity;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinity = true;
            super.finishAffinity();
        }
    }
}
