/*
 * A dialog that shows one piece of content chosen by popuptype. For "html", a WebView sized from
 * the screen loads msg_Dialog as a URL. For "image", an image view loads msg_Dialog through
 * ImageLoader and may show a title. ButterKnife binds the views in onCreate, and tapping the
 * confirm view dismisses the dialog.
 */
package ir.evsavia.razavi.view.components;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;

public class PopUpSliderDialog extends Dialog {

    /**
     * Package-private so the binding class can assign it directly.
     */
    @BindView(R.id.txtConfirm)
    AppCompatTextView txtConfirm;
    @BindView(R.id.popupwv)
    WebView popupwv;
    @BindView(R.id.title)
    TextView txtTitle;
    @BindView(R.id.popupiv)
    RoundedImageView popupiv;
    Context context;
    String msg_Dialog = "";
    String popuptype = "";
    String title;
    int width, height;

    public PopUpSliderDialog(Context context, String msg_Dialog, String title, String popuptype) {
        super(context, R.style.CustomPopupDialogTheme);
        this.msg_Dialog = msg_Dialog;
        this.popuptype = popuptype;
        this.title = title;
        this.context = context;
    }

    @OnClick(R.id.txtConfirm)
    public void confirm() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogue_popup);
        // Must follow setContentView, because binding searches the window's views by id.
        ButterKnife.bind(this);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Full display size in pixels, used to size the WebView. On a 1080x1920 display the
        // WebView becomes 918 wide and 960 tall, since the multiplication comes before the integer
        // division.
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        if (popuptype.equals("html")) {
            ViewGroup.LayoutParams params = popupwv.getLayoutParams();
            params.height = height * 50 / 100;
            params.width = width * 85 / 100;
            popupwv.setLayoutParams(params);
            popupwv.setVisibility(View.VISIBLE);
            popupwv.loadUrl(msg_Dialog);
        }
        // Checked separately from "html"; any other popuptype leaves both views in their layout
        // state.
        if (popuptype.equals("image")) {
            popupiv.setVisibility(View.VISIBLE);
            // The title view is shown only for a non-empty title.
            if (!title.isEmpty()) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(title);
            }
            ImageLoader.loadImage(context, popupiv, msg_Dialog, R.drawable.ic_placeholder_image);
        }
    }
}
