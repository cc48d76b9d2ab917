/*
 * A dialog-themed activity that shows the last screenshot PlayerActivity saved, together with its
 * folder and file name, and offers buttons to share it or open it in another app. It reads the
 * path from PlayerActivity's static fields in onAttachedToWindow rather than from the intent, so
 * it always shows whatever capture ran most recently. Both buttons first call finish, then hand a
 * FileProvider content URI to another app.
 */
package ir.evsavia.razavi.view.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.sentry.Sentry;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.calendar.view.BaseActivity;

import java.io.File;

public class ShowScreenShotDialog extends BaseActivity {

    @BindView(R.id.img_screen_shot)
    ImageView img_screen_shot;
    @BindView(R.id.txt_screen_name)
    TextView txt_screen_name;
    @BindView(R.id.txt_screen_path)
    TextView txt_screen_path;
    @BindView(R.id.btn_show_screen)
    TextView btn_show_screen;
    @BindView(R.id.btn_share)
    TextView btn_share;
    /**
     * Application context, used to build FileProvider URIs and to start the viewer.
     */
    Context context;
    String screenShotPath;
    String screenShotName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.CustomDialogTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_shot_dialog);

        context = getApplicationContext();

        ButterKnife.bind(this);

        // Show the dialog at the top without dimming the content behind it
        Window window = this.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        // Clears only the dim flag and keeps the window's other flags.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);


    }

        @Override
    public void onAttachedToWindow() {
        // Keeps the screen on, lets this window appear over the lock screen and wakes the display.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // getData must run before setData, which builds the file path from the fields that getData
        // fills.
        getData();
        setData();
    }

    private void setData() {
        // The path is the folder, "/" and the name, for example
        // ".../rezvan/ScreenShot/news1700000000.jpg". decodeFile returns null if the file cannot
        // be decoded.
        Bitmap bm= BitmapFactory.decodeFile(screenShotPath + "/" + screenShotName);
        img_screen_shot.setImageBitmap(bm);
        ImageLoader.loadBitmap(context, img_screen_shot, bm, R.drawable.image_placeholder);
        txt_screen_path.setText(screenShotPath);
        txt_screen_name.setText(screenShotName);
    }

    private void getData() {
        screenShotPath = PlayerActivity.Screen_Shot_Img_Path;
        screenShotName = PlayerActivity.Screen_Shot_Img_name;
    }

    @OnClick(R.id.btn_share)
    public void btnShare(View view) {
        // finish only schedules the close; the rest of the method still runs and opens the
        // chooser.
        finish();
        File fileImagePath = new File(screenShotPath);
        File fileImage = new File(fileImagePath, screenShotName);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        // Uses the same package-name-plus-".provider" authority as PlayerActivity, so both refer
        // to one provider.
        Uri uri = FileProvider.getUriForFile(context
                , context.getApplicationContext().getPackageName()+".provider", fileImage);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share link!"));
    }

    @OnClick(R.id.btn_show_screen)
    public void btnShowScreen(View view) {
        finish();
        File fileImagePath = new File(screenShotPath);
        File fileImage = new File(fileImagePath, screenShotName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri fileURI = FileProvider.getUriForFile(context
                , context.getApplicationContext().getPackageName() + ".provider", fileImage);
        // Scheme and path are joined with no separator, so a content URI logs as "content/...".
        Sentry.captureMessage("fileURI: "+ fileURI.getScheme() + fileURI.getPath());
        Log.e("file", "fileURI: "+ fileURI.getScheme() + fileURI.getPath() );
        intent.setDataAndType(fileURI, "image/*");
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Gives the receiving viewer temporary read and write access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        context.startActivity(intent);
    }
}
