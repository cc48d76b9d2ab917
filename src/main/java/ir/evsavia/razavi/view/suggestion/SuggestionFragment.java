/*
 * Shows the suggestion text box, a banner sized from the display width, and a send button. A tap
 * on send is handled here. Text that is blank after trimming gets a toast. Otherwise it calls
 * performRequest on the host SuggestionActivity, which reads the text back through getSuggestion.
 * The fragment therefore works only inside SuggestionActivity, and getSuggestion works only after
 * the views are bound in onCreateView.
 */
package ir.evsavia.razavi.view.suggestion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.utils.ImageLoader;
import ir.evsavia.razavi.view.components.BaseFragment;

public class SuggestionFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = SuggestionFragment.class.getCanonicalName();
    @BindView(R.id.frag_suggestion_et_suggestion)
    AppCompatEditText appCompatEditTextSuggestion;
    @BindView(R.id.frag_suggestion_iv_banner)
    ImageView ivBanner;
    /**
     * The x component of ImageLoader.getDisplaySize, kept only for sizing the banner.
     */
    private int _displayX;
    @BindView(R.id.frag_suggestion_button_send)
    AppCompatButton btnSugg;

    /**
     * Returns the raw text without trimming; the trim check in onClick does the validation.
     */
    public String getSuggestion() {
        return appCompatEditTextSuggestion.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_suggestion, container, false);
        ButterKnife.bind(this, view);
        // Hides the keyboard at first show, so the edit text does not open it right away.
        ImageLoader.hideKeyboard(getActivity(), appCompatEditTextSuggestion);
        _displayX = ImageLoader.getDisplaySize(getActivity().getApplicationContext()).x;
        // The banner is 60% of the display width and 65% of that as its height; for a width of
        // 1080 this gives 648 and (int)(648 × 0.65) = 421.
        ivBanner.getLayoutParams().width = (int) (_displayX * 0.6);
        ivBanner.getLayoutParams().height = (int) (((int) (_displayX * 0.6)) * 0.65);
        ivBanner.requestLayout();
        // The click listener is set in code rather than with @OnClick, so the binding class only
        // looks up the button.
        btnSugg.setOnClickListener(this::onClick);
        return view;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_suggestion_button_send:
                // Trimming rejects text made only of spaces. The cast means the fragment must be
                // hosted by SuggestionActivity.
                if (getSuggestion().trim().isEmpty()) {
                    longToast(R.string.please_complete_the_comment);
                } else
                    ((SuggestionActivity) getActivity()).performRequest();
                break;
        }
    }
}
