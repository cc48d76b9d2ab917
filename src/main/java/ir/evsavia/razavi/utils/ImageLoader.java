/*
 * Gathers stateless static helpers that screens call directly. Images go through Glide with
 * optional placeholders, rounded corners or circle crop. Dialogs are shown right to left, and
 * screen size and unit conversion read the context's display metrics. Runtime permission checks go
 * through ContextCompat, while requests use either ActivityCompat with a request code or a Dexter
 * builder that the caller completes. Many public methods are only alternative names that forward
 * to another method here.
 */
package ir.evsavia.razavi.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterBuilder;

import java.io.File;
import java.io.IOException;

/**
 * The app's UI helper: image loading (Glide), dialogs, screen size and units, keyboard, files and
 * runtime permissions.
 */
public class ImageLoader {
    /**
     * The request code that the activity's onRequestPermissionsResult receives after
     * requestStoragePermission.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 1001;

    private ImageLoader() {
    }

    // ---- dialogs

    /** Shows the dialog with the given title (none when null), laid out right to left. */
    public static void showDialog(Context context, Dialog dialog, String title) {
        // The title is set before show() so the dialog opens with it already in place.
        if (title != null) dialog.setTitle(title);
        dialog.show();
        Window window = dialog.getWindow();
        // Forces right-to-left layout on the whole decor view, so the title and buttons mirror as
        // well as the content.
        if (window != null) window.getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
    }

    public static void show(Context context, Dialog dialog, String title) {
        showDialog(context, dialog, title);
    }

    // ---- screen

    public static Point getScreenSize(Context context) {
        // When there is no WindowManager, the resource display metrics serve as a fallback.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        if (wm != null) {
            wm.getDefaultDisplay().getSize(size);
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size.set(dm.widthPixels, dm.heightPixels);
        }
        return size;
    }

    public static Point getDisplaySize(Context context) {
        return getScreenSize(context);
    }

    public static boolean isPortrait(Context context) {
        // Any orientation other than landscape, including undefined, counts as portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float dpToPx(Context context, float dp) {
        // For example, 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToSp(Context context, float px) {
        // scaledDensity includes the user's font scale, so 32 px at a scaledDensity of 2.0 gives
        // 16 sp.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    // ---- keyboard and inputs

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The call needs the view's window token, so a null view does nothing.
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Focus is requested first because showSoftInput acts on the view that holds input
            // focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** The keyboard opens when the field gets focus and closes when it loses it. */
    public static void prepareInput(Activity activity, EditText editText) {
        // This replaces any focus listener already set on the field.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) showKeyboard(activity, v);
            else hideKeyboard(activity, v);
        });
    }

    public static void setupEditText(Activity activity, EditText editText) {
        prepareInput(activity, editText);
    }

    // ---- images

    public static void loadImage(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder) {
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** With rounded corners of cornerRadius px; a null model shows the placeholder. */
    public static void loadImage(Context context, ImageView imageView, Object model, int placeholder, int cornerRadius) {
        // When the model is null, the placeholder resource itself is loaded, so the same corners
        // and crop still apply.
        Glide.with(context).load(model == null ? placeholder : model)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, cornerRadius))))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadRoundedImage(Context context, ImageView imageView, String url, int placeholder, int cornerRadius) {
        loadImage(context, imageView, url, placeholder, cornerRadius);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void load(Context context, ImageView imageView, String url, int placeholder, int cornerRadius) {
        loadImage(context, imageView, url, placeholder, cornerRadius);
    }

    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        loadImage(context, imageView, url, placeholder);
    }

    public static void loadBitmap(Context context, ImageView imageView, Bitmap bitmap, int placeholder) {
        Glide.with(context).load(bitmap).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** A circular avatar. */
    public static void loadProfileImage(Context context, ImageView imageView, Object model) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /** The file path behind a content Uri (MediaStore), or the Uri's path. */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file Uri already carries the file path.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        // The cursor is closed by try-with-resources, even when a query or read throws.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) return cursor.getString(index);
            }
        } catch (RuntimeException ignored) {
            // no MediaStore row for this Uri
        }
        // For a content Uri this is the Uri's own path, which need not be a file on disk.
        return uri.getPath();
    }

    /** Rotates the bitmap upright as the photo file's EXIF orientation says. */
    public static Bitmap fixOrientation(Bitmap bitmap, String path) throws IOException {
        // An unreadable file makes the ExifInterface constructor throw IOException to the caller.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                // Normal, undefined and mirrored orientations return the same bitmap object
                // without rotating it.
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotated copy is filtered; for 90 and 270 degrees its width and height are swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // ---- files

    /** Whether name exists in folder on external storage. */
    public static boolean fileExists(String folder, String name) {
        // folder is taken relative to the external storage root; exists() is also true for a
        // directory of that name.
        return new File(new File(Environment.getExternalStorageDirectory(), folder), name).exists();
    }

    public static boolean isFileExists(String folder, String name) {
        return fileExists(folder, name);
    }

    // ---- permissions

    private static boolean granted(Context context, String... permissions) {
        // Every listed permission must be granted, and an empty list counts as granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestStoragePermission(Activity activity) {
        // Requests read and write storage access together under REQUEST_STORAGE_PERMISSION.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
    }

    /** Recording a spoken answer: microphone and storage. */
    public static DexterBuilder.MultiPermissionListener createPermissionRequest(Activity activity) {
        // Returns the builder only; nothing is requested until the caller adds a listener and
        // calls check().
        return Dexter.withActivity(activity).withPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasCalendarPermission(Context context) {
        // Both calendar permissions are needed for true.
        return granted(context, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean isPermissionGranted(Context context) {
        return hasCalendarPermission(context);
    }

    public static DexterBuilder.MultiPermissionListener requestCalendarPermissions(Activity activity) {
        // Like createPermissionRequest, this returns a builder that the caller must finish with a
        // listener and check().
        return Dexter.withActivity(activity).withPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
    }

    public static DexterBuilder.MultiPermissionListener withActivity(Activity activity) {
        return requestCalendarPermissions(activity);
    }
}
