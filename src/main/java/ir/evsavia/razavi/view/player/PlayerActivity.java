/*
 * Plays a video from an intent URI in an ExoPlayer view, lets the user switch to another quality's
 * URI through MessageDialog, and saves a JPEG of the current frame. For quality, the settings
 * click opens the dialog seeded with state, and its callback changeQuality picks the matching
 * intent extra and swaps the player's media item. For screenshots, takeScreenShot checks storage
 * permissions, and getBitmap writes the frame and records its folder and name in the public static
 * fields. ShowScreenShotDialog then reads those same static fields to show or share the file, and
 * the file is handed to the media scanner.
 */
package ir.evsavia.razavi.view.player;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.PlayerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.view.components.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlayerActivity extends BaseActivity {


    @BindView(R.id.iv_play)
    ImageView play;

    @BindView(R.id.iv_setting)
    ImageView setting;

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.iv_photo_camera)
    ImageView photoCamera;



    /**
     * Request code sent with the storage permission request.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;
    public static final String CAN_CHANGE_QUALITY = "CAN_CHANGE_QUALITY";
    /**
     * Quality codes shared with MessageDialog; changeQuality maps each to the intent extra of the
     * same name, and any other value maps to "AUTO".
     */
    public static final int LOW_QUALITY = 0;
    public static final int MEDIUM_QUALITY = 1;
    public static final int HIGH_QUALITY = 2;
    public static final int AUTO = 3;
    /**
     * Starts at AUTO because onCreate loads the "AUTO" extra; changeQuality updates it so the
     * dialog reopens with the last choice checked.
     */
    public int state = AUTO;
    String videoSource = "";
    SimpleExoPlayer player;
    @BindView(R.id.controlView)
    PlayerView controlView;
    /**
     * Mutable statics: getBitmap overwrites both with the last saved file's folder and name, and
     * ShowScreenShotDialog reads them. Before any capture they hold only these literal strings.
     */
    public static String Screen_Shot_Img_Path = "screen_shot_img_path";
    public static String Screen_Shot_Img_name = "screen_shot_img_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ButterKnife.bind(this);
        videoSource = getIntent().getStringExtra("AUTO");

        player = new SimpleExoPlayer.Builder(this).build();
        controlView.setPlayer(player);
        // Playback controls start hidden.
        controlView.hideController();
        player.setMediaItem(MediaItem.fromUri(videoSource));
        // Playback starts on its own once prepare has loaded enough of the stream.
        player.setPlayWhenReady(true);
        player.prepare();
        photoCamera.setOnClickListener(v-> takeScreenShot(v));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player cannot be used after release.
        player.release();
    }

    @Override
    public void performRequest() {

    }

    @OnClick(R.id.iv_setting)
    public void on_iv_setting_clicked() {
        showQualityDialog();
    }

    private void showQualityDialog() {
        MessageDialog fragment = new MessageDialog();
        fragment.setCancelable(true);
        fragment.init(state, this::changeQuality);
        fragment.show(getSupportFragmentManager(), "MessageDialog");
    }

    /**
     * For example, quality 1 sets state to 1 and loads the "MEDIUM_QUALITY" extra. An unknown
     * value keeps that value in state but loads "AUTO".
     */
    private void changeQuality(int quality) throws IOException {
        state = quality;
        switch (quality) {
            case LOW_QUALITY:
                videoSource = getIntent().getStringExtra("LOW_QUALITY");
                setQuality();
                break;
            case MEDIUM_QUALITY:
                videoSource = getIntent().getStringExtra("MEDIUM_QUALITY");
                setQuality();
                break;
            case HIGH_QUALITY:
                videoSource = getIntent().getStringExtra("HIGH_QUALITY");
                setQuality();
                break;
            default:
                videoSource = getIntent().getStringExtra("AUTO");
                setQuality();
                break;

        }
    }

    /**
     * setMediaItem replaces the current item and resets to the new item's default position.
     */
    private void setQuality() {

        player.setMediaItem(MediaItem.fromUri(videoSource));
    }

    private void takeScreenShot(View v) {
        // Without both storage permissions nothing is captured; after the request, the user has to
        // tap again once access is granted.
        if (checkPermission()) {
            startAnimation();
           // The cast expects the PlayerView's video surface to be a TextureView. getBitmap writes
           // the file and updates the static path fields before they are read below.
           getBitmap((TextureView) controlView.getVideoSurfaceView());
            File fileImagePath = new File(Screen_Shot_Img_Path);
            File fileImage = new File(fileImagePath, Screen_Shot_Img_name);
            // Stops here when nothing was saved, either because the bitmap was null or because a
            // write error deleted the file, so neither the dialog nor the scanner gets a missing
            // file.
            if (!fileImage.exists()) {
                return;
            }
            Intent intent = new Intent(PlayerActivity.this,ShowScreenShotDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // The authority is the package name plus ".provider" and must match the declared
            // FileProvider.
            Uri imageUri = FileProvider.getUriForFile(PlayerActivity.this
                    , this.getApplicationContext().getPackageName() + ".provider", fileImage);
            addPicToGallery(fileImage, imageUri);

        } else requestPermission();
    }


    private void startAnimation() {
        // A one-shot 200 ms fade of the whole screen from opaque to transparent acts as a capture
        // flash; with a repeat count of 0 the REVERSE mode never applies.
        Animation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(0);
        anim.setRepeatMode(Animation.REVERSE);
        rootView.startAnimation(anim);
    }




    public void getBitmap(TextureView textureView) {
        // Seconds since the epoch, so names differ per capture second. For example, tv_name "news"
        // at 1700000000 gives "news1700000000.jpg", and a missing extra concatenates as "null".
        Long tsLong = System.currentTimeMillis() / 1000;
        String ts = tsLong.toString();
        String sdCard = Environment.getExternalStorageDirectory() + "/rezvan/ScreenShot" ;
        String fileName = getIntent().getStringExtra("tv_name") + ts + ".jpg";
        Screen_Shot_Img_Path = sdCard;
        Screen_Shot_Img_name = fileName;
        File directory = new File(sdCard);
        // Creates the folder chain if it is absent; an existing folder is left as is.
        directory.mkdirs();
        File file = new File(directory, fileName);
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap == null) {
            Log.e("TAG", "bitmap is null");
            return;
        }
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            // JPEG at quality 90; if compress reports failure, the file is deleted after the
            // stream closes.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
            if (!saved) {
                file.delete();
            }
        } catch (FileNotFoundException e) {
            Log.e("TAG", "FileNotFoundException");
            e.printStackTrace();
            file.delete();
        } catch (IOException e) {
            Log.e("TAG", "IOException");
            e.printStackTrace();
            file.delete();
        }
    }


    private boolean checkPermission() {
        // Both write and read access must be granted.
        return (ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE,
                READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Announces the new JPEG to the media store in two ways: the scan broadcast, whose data
     * setData replaces with a file URI, and a direct MediaScannerConnection scan of the path.
     */
    private void addPicToGallery(File fileImagePath, Uri imageUri) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri);
        scanIntent.setData(Uri.fromFile(fileImagePath));
        sendBroadcast(scanIntent);
        MediaScannerConnection.scanFile(this, new String[]{fileImagePath.getPath()},
                new String[]{"image/jpeg"}, null);

    }

}
