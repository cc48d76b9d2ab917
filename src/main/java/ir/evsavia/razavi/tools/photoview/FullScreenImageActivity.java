/*
 * Shows a Glide-loaded image in an ImageView driven by one Matrix. The pinch listener and the
 * touch listener share that matrix, the running zoom in scale, and the last finger position in
 * lastX and lastY. Pinches scale the matrix about the fingers, and one-finger moves translate it
 * only while zoomed in.
 */
package ir.evsavia.razavi.tools.photoview;

import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ir.evsavia.razavi.R;

/**
 * Shows one image full screen (extras "imageUrl", "title" and "tag", the image's number): pinch
 * to zoom between 1x and 5x, drag to move, tap the close mark to go back.
 */
public class FullScreenImageActivity extends AppCompatActivity {
    private final Matrix matrix = new Matrix();
    private float scale = 1f;
    private float lastX;
    private float lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        ImageView image = findViewById(R.id.full_image);
        TextView title = findViewById(R.id.full_image_title);
        String tag = getIntent().getStringExtra("tag");
        String text = getIntent().getStringExtra("title");
        title.setText(tag == null ? text : text + " (" + tag + ")");
        findViewById(R.id.full_image_close).setOnClickListener(v -> finish());
        Glide.with(this).load(getIntent().getStringExtra("imageUrl"))
                .placeholder(R.drawable.ic_placeholder_message)
                .into(image);

        ScaleGestureDetector detector = new ScaleGestureDetector(this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the would-be total zoom to 1..5 and turns it back into a step: at scale 4
                // a factor of 1.5 becomes 5 / 4 = 1.25, reaching exactly 5.
                float factor = Math.max(1f, Math.min(5f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                image.setImageMatrix(matrix);
                return true;
            }
        });
        // Without MATRIX the ImageView ignores setImageMatrix.
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getX();
                lastY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                // When a finger lifts, dragging continues from the other of the first two
                // pointers, so the next step does not jump: if index 0 lifts, index 1 is used,
                // otherwise index 0.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
            } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !detector.isInProgress() && scale > 1f) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                image.setImageMatrix(matrix);
                lastX = event.getX();
                lastY = event.getY();
            }
            // Returning true for ACTION_DOWN is what makes the view keep sending the gesture's
            // move and up events.
            return true;
        });
    }
}
