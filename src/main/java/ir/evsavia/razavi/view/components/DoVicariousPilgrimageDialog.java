/*
 * Dialog that shows the completion text, image, hadith and title taken from the intent of a
 * vicarious-pilgrimage model; the confirm button closes it.
 */
package ir.evsavia.razavi.view.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.vicariousPilgrimage.model.GetVicariousPilgrimage;

public class DoVicariousPilgrimageDialog extends Dialog {

    @BindView(R.id.txt_done)
    AppCompatTextView txtDone;
    @BindView(R.id.txtConfirm)
    AppCompatTextView txtConfirm;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.hadis_txt)
    AppCompatTextView TxtHadis;
    @BindView(R.id.txt_done_title)
    AppCompatTextView txtDoneTitle;
    String msg_Dialog = "";
    Context context;
    GetVicariousPilgrimage currentModel;

    /**
     * The model is only read in onCreate, so its getIntent() must return non-null by the time the
     * dialog is shown.
     */
    public DoVicariousPilgrimageDialog(@NonNull Context context, GetVicariousPilgrimage model) {
        super(context, R.style.CustomAgeDialogTheme);
        this.context = context;
        this.currentModel = model;

    }

    /**
     * Wired to the confirm view by the generated binding.
     */
    @OnClick(R.id.txtConfirm)
    public void confirm() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_do_vicarious_pilgrimage);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout; a missing id makes the binding throw.
        ButterKnife.bind(this);

        txtDone.setText(currentModel.getIntent().getDoneText());
        ImageLoader.loadImage(context, image, currentModel.getIntent().getImage(), R.drawable.placeholder_slider, 10);
        TxtHadis.setText(currentModel.getIntent().getHadithText());
        txtDoneTitle.setText(currentModel.getIntent().getDoneTitle());


    }
}
