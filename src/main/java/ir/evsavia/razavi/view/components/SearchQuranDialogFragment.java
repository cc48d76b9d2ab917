/*
 * Bottom sheet that takes a search term and either opens ResultSearchQuranActivity or looks up
 * chapters by name through Repository. setupDialog inflates the layout, binds the views and then
 * wires both radio groups. The groups change quransSearch and Similarity. btnSubmit reads those
 * fields and the two checkboxes when the user submits, so the user's last radio choices decide the
 * path. Chapter-name results go back to the caller through the callback set with
 * setFragmentCallback.
 */
package ir.evsavia.razavi.view.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.DigitFormatter;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.ChapterProperty;
import ir.evsavia.razavi.view.pray.ResultSearchQuranActivity;

import java.util.List;

public class SearchQuranDialogFragment extends BottomSheetDialogFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.btn_submit)
    AppCompatButton btnSubmit;
    @BindView(R.id.txt_search)
    EditText txtSearch;
    @BindView(R.id.chb_translate)
    CheckBox chbTranslate;
    @BindView(R.id.chb_arabic)
    CheckBox chbArabic;

    @BindView(R.id.radio_select_Similarity)
    RadioGroup radio_select_Similarity;

    @BindView(R.id.img_close)
    ImageView imgClose;
    private Context context;
    @BindView(R.id.radio_select_search)
    RadioGroup radio_select_search;

    /**
     * 1 means translation only, 2 means Arabic only, and 3 means both boxes or neither box is
     * checked.
     */
    private int flagSearch = 3;
    /**
     * Starts false, so submit takes the chapter-name path until the search-type group changes.
     */
    private boolean quransSearch = false;
    private SearchQuranDialogFragmentCallback mCallback;
    private View mRootView;
    /**
     * 1 matches radio_Dissimilarity and 2 matches radio_Similarity. It starts at 1 until a radio
     * is chosen.
     */
    private int Similarity = 1;

    private void initViews() {


        radio_select_search.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // A chapter-name search never reads the checkboxes, so they are disabled for it.
                // Any other choice enables them and switches to the text search.
                if (checkedId == R.id.radio_name_soore) {
                    chbTranslate.setEnabled(false);
                    chbArabic.setEnabled(false);
                    quransSearch = false;
                } else {
                    chbTranslate.setEnabled(true);
                    chbArabic.setEnabled(true);
                    quransSearch = true;
                }
            }
        });

        // The fragment itself is the listener for the similarity group, through onCheckedChanged
        // below.
        radio_select_Similarity.setOnCheckedChangeListener(this);

    }

    @OnClick(R.id.btn_submit)
    public void btnSubmit(View view) {
        String myString = DigitFormatter.format(txtSearch.getText().toString());

        Log.e("TAG", "ResultSearchQuranActivity6==" + myString.trim());

        // Empty input only shows the hint toast. No search runs and the sheet stays open.
        if (myString.equals("")) {
            Toast.makeText(context, getString(R.string.search_dialog_edt_hint), Toast.LENGTH_LONG).show();
        } else if (quransSearch) {
            // For example, translation checked and Arabic unchecked gives 1. Neither checked falls
            // through to 3, the same as both.
            if (chbTranslate.isChecked() && chbArabic.isChecked()) {
                flagSearch = 3;
            } else if (chbTranslate.isChecked()) {
                flagSearch = 1;
            } else if (chbArabic.isChecked()) {
                flagSearch = 2;
            } else {
                flagSearch = 3;
            }
            Intent intent = new Intent(context, ResultSearchQuranActivity.class);
            Log.e("error", "flagSearch:" + flagSearch);
            // These three keys are how the term, flag and similarity reach
            // ResultSearchQuranActivity.
            intent.putExtra("textSearch", myString);
            intent.putExtra("flagSearch", flagSearch);
            intent.putExtra("Similarity", Similarity);
            startActivity(intent);
        } else {
            Repository repository = new Repository(context);
            // The fragment is the lifecycle owner, so LiveData stops delivering once it is
            // destroyed. Each delivery calls mCallback, so setFragmentCallback must run before
            // this path or a NullPointerException follows.
            repository.getChapters(myString).observe(this, new Observer<List<ChapterProperty>>() {
                @Override
                public void onChanged(List<ChapterProperty> chapterProperties) {
                    mCallback.onItemClick(chapterProperties);
                    Handler handler = new Handler();
                    // The dismiss is posted on the current thread's looper with a 10 ms delay,
                    // after the callback has returned.
                    handler.postDelayed(() -> {
                        dismissDialog();
                    }, 10);
                }

                private void dismissDialog() {
                    SearchQuranDialogFragment.this.dismiss();
                }
            });
        }
    }

    @OnClick(R.id.img_close)
    public void methodClose() {
        dismiss();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id leaves Similarity unchanged.
        if (checkedId == R.id.radio_Dissimilarity) {
            Similarity = 1;
        } else if (checkedId == R.id.radio_Similarity) {
            Similarity = 2;
        }
    }

    /**
     * Needed only by the chapter-name search in btnSubmit, but that path fails without it.
     */
    public void setFragmentCallback(SearchQuranDialogFragmentCallback callback) {
        mCallback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        // Binding must follow inflation and come before initViews, because initViews uses the
        // bound radio groups and checkboxes. context is cached here for the toast, the intent and
        // the Repository.
        mRootView = View.inflate(getContext(), R.layout.search_quran_dialog, null);
        dialog.setContentView(mRootView);
        context = getContext();
        ButterKnife.bind(this, mRootView);
        initViews();
    }

}
