/*
 * Displays one HadithVerse record as a page: the narrator as title, the Arabic text in a bundled
 * font, the Persian translation and the source, plus share, copy and bookmark buttons. setData may
 * be called before or after the view exists. It always stores the record but only fills the views
 * once init has looked them up. onViewCreated calls setData again with the stored record so an
 * early call is not lost. Share and copy build the same four-line text, and favorite flips the
 * bookmark flag both on the record and in the repository.
 */
package ir.evsavia.razavi.view.acquaint;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;

public class FavoriteHadithAndVerseTextFragment extends BaseFragment implements View.OnClickListener {

    private IHadithAndVerseTextFragmentCallback mCallback;
    /**
     * Record currently shown; null until setData is called, and share, copy and favorite all read
     * it.
     */
    private HadithVerse mData;
    private TextView mTitleTextView;
    private TextView mTextTextView;
    private TextView mTranslationTextView;
    private TextView mSourceTextView;
    private ImageButton mFavoriteImageButton;

    public FavoriteHadithAndVerseTextFragment() {
    }

    private void init(View view) {

        // Loaded from the app assets each time the view is created; used for the title and the
        // Arabic text.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Uthmani.otf");
        mTitleTextView = view.findViewById(R.id.textView0);
        mTextTextView = view.findViewById(R.id.textView1);
        mTranslationTextView = view.findViewById(R.id.textView2);
        mSourceTextView = view.findViewById(R.id.textView3);
        mFavoriteImageButton = view.findViewById(R.id.favorite_imageButton);

        int appTheme = PrefSettings.getInstance(getContext()).getAppTheme();
        LinearLayout linearLayout = view.findViewById(R.id.button_layout);
        // A stored theme value of 1 picks colorSadPrimaryDark for the button bar; any other value
        // uses colorPrimary.
        if (appTheme == 1) {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorSadPrimaryDark));
        } else {
            linearLayout.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }

        mTextTextView.setTypeface(typeface);
        mTitleTextView.setTypeface(typeface);
        mTextTextView.setTextSize(28);
        mTranslationTextView.setTextSize(16);


        // All three buttons route to onClick, which chooses the action by view id.
        view.findViewById(R.id.share_imageButton).setOnClickListener(this);
        view.findViewById(R.id.copy_imageButton).setOnClickListener(this);
        view.findViewById(R.id.favorite_imageButton).setOnClickListener(this);
    }

    private void share() {
        // The rate job is queued with the share job id before the chooser opens, so it is sent
        // whether or not the user finishes sharing.
        JobManager.getInstance(getActivity())
                .enqueue(new AddRateJob(HadithShowActivity.ADD_RATE_SHARE_JOB_ID, ApiRequestType.SHARE_HADITH, ""));
        // Four lines separated by \n: narrator, Arabic text, Persian text, source.
        String text = String.format("%s\n%s\n%s\n%s", mData.getNarrator(),
                mData.getArabicText(), mData.getPersianText(), mData.getSource());

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mData.getSource());
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // createChooser shows an app picker each time instead of using a default share target.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using)));
    }

    private void copy() {
        String text = String.format("%s\n%s\n%s\n%s", mData.getNarrator(),
                mData.getArabicText(), mData.getPersianText(), mData.getSource());
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(mData.getSource(), text);
        // If the clipboard service is null, nothing is copied and no toast is shown.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            shortToast(R.string.copy_successful);
        }
    }

    private void favorite() {
        // Toggles the flag: true becomes false and false becomes true. The in-memory record and
        // the stored row are updated together so the icon and the saved state agree.
        boolean isFavorite = !mData.getBookmark();

        mData.setBookmark(isFavorite);
        new Repository(getContext()).changeHadithVerseBookmark(mData.getId(), isFavorite);

        mFavoriteImageButton.setImageResource(isFavorite ? R.drawable.ic_favorite_red_24dp :
                R.drawable.ic_favorite_white_24dp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_hadith_text, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
        // Replays data that was set before the views existed; if mData is still null, the guard in
        // setData leaves the views empty.
        setData(mData);
    }

    public void registerCallback(IHadithAndVerseTextFragmentCallback callback) {
        this.mCallback = callback;
    }

    public void setData(HadithVerse data) {
        this.mData = data;

        // A non-null mTextTextView means init has run, since init looks up all the views together.
        if (mTextTextView != null && data != null) {
            mTitleTextView.setText(data.getNarrator());
            mTextTextView.setText(data.getArabicText());
            mTranslationTextView.setText(data.getPersianText());
            mSourceTextView.setText(data.getSource());

            int id = data.getBookmark() ? R.drawable.ic_favorite_red_24dp : R.drawable.ic_favorite_white_24dp;
            mFavoriteImageButton.setImageResource(id);

            // The narrator title shows only for the HADITH type; other types use GONE, so the
            // title takes no space.
            mTitleTextView.setVisibility(data.getEnumType() == HadithVerseType.HADITH ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.share_imageButton:
                share();
                break;
            case R.id.copy_imageButton:
                copy();
                break;
            case R.id.favorite_imageButton:
                favorite();
                break;
        }
    }
}
