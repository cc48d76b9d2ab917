/*
 * Displays one hadith or verse record and lets the user copy it, share it or toggle its bookmark.
 * The record may arrive through setData before or after the view exists, and onViewCreated finds
 * the views in init and then re-applies whatever record was stored. Copy and share build the same
 * four-line text, and share also queues a share-rate job under the education activity's job id.
 * Bookmark toggling writes through HadithAndVerseFunctions and swaps the heart icon.
 */
package ir.evsavia.razavi.view.education;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerseFunctions;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.BaseFragment;
import ir.evsavia.razavi.view.acquaint.IHadithAndVerseTextFragmentCallback;

public class FavoriteHadithAndVerseTextFragment extends BaseFragment implements View.OnClickListener
{


	private TextView mTitleTextView;
	private TextView mTextTextView;
	private TextView mTranslationTextView;
	private TextView mSourceTextView;
	private ImageButton mFavoriteImageButton;

	/**
	 * This is the current record; copy, share and favorite all read it, so setData must have
	 * supplied one before a button is tapped.
	 */
	private HadithAndVerse mData;
	private IHadithAndVerseTextFragmentCallback mCallback;

	/** init views */
	private void init(View root)
	{
		// Loads a font from the app assets each time the view is built; it is applied to the
		// Arabic text and to the title.
		Typeface mTypeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Uthmani.otf");


		mTitleTextView = root.findViewById(R.id.textView0);
		mTextTextView = root.findViewById(R.id.textView1);
		mTranslationTextView = root.findViewById(R.id.textView2);
		mSourceTextView = root.findViewById(R.id.textView3);

		mFavoriteImageButton = root.findViewById(R.id.favorite_imageButton);

		LinearLayout buttonLayout = root.findViewById(R.id.button_layout);
		// Theme value 1 gives the button bar the sad colour, and any other value gives it the
		// primary colour.
		buttonLayout.setBackgroundColor((PrefSettings.getInstance(getContext()).getAppTheme() == 1)?
				getResources().getColor(R.color.colorSadPrimaryDark):getResources().getColor(R.color.colorPrimary));


		mTextTextView.setTypeface(mTypeface);

		mTitleTextView.setTypeface(mTypeface);

		// setTextSize with a bare number uses sp units, so the Arabic text is 28sp and the
		// translation 16sp.
		mTextTextView.setTextSize(28);

		mTranslationTextView.setTextSize(16);

		// set on click action
		root.findViewById(R.id.share_imageButton).setOnClickListener(this);
		root.findViewById(R.id.copy_imageButton).setOnClickListener(this);
		root.findViewById(R.id.favorite_imageButton).setOnClickListener(this);

	}



	@Override
	public void onClick(View v)
	{
		// Dispatches by view id to the three button actions registered in init.
		switch (v.getId())
		{
			case R.id.copy_imageButton:
				copy();
				break;
			case R.id.share_imageButton:
				share();
				break;
			case R.id.favorite_imageButton:
				favorite();
				break;
		}
	}



	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_favorite_hadith_text,container,false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		init(view);
		// Re-applies any record that setData stored before the views existed.
		setData(mData);
	}

	public void setData(HadithAndVerse data)
	{
		this.mData = data;
		// mTextTextView stands for all the views, since init assigns them together; before the
		// view exists, or with null data, only the field is updated.
		if(mTextTextView != null && data != null)
		{
			mTitleTextView.setText(data.getNarrator());
			mTextTextView.setText(data.getArabicText());
			mTranslationTextView.setText(data.getPersianText());
			mSourceTextView.setText(data.getSource());
			mFavoriteImageButton.setImageResource(data.isBookmarked()?
					R.drawable.ic_favorite_red_24dp:R.drawable.ic_favorite_white_24dp);

			// The narrator line shows only for hadith records and is hidden for verses.
			mTitleTextView.setVisibility((data.getType() == HadithVerseType.HADITH)?
					View.VISIBLE: View.GONE);

		}
	}

	private void share()
	{
		JobManager.getInstance(getActivity()).addJob(new AddRateJob(EducationActivity.ADD_RATE_SHARE_JOB_ID, ApiRequestType.SHARE_HADITH,""));

		// The four lines are narrator, Arabic text, Persian text and source, in that order; copy
		// uses the same layout.
		String shareBody = String.format("%s\n%s\n%s\n%s",
				mData.getNarrator(),
				mData.getArabicText(),
				mData.getPersianText(),
				mData.getSource());

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The source also serves as the subject line.
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mData.getSource());
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.share_using)));
	}

	private void copy()
	{

		String text = String.format("%s\n%s\n%s\n%s",
				mData.getNarrator(),
				mData.getArabicText(),
				mData.getPersianText(),
				mData.getSource());

		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard label is the record's source, and the toast appears only when the
		// clipboard service was found.
		ClipData clip = ClipData.newPlainText(mData.getSource(), text);
		if (clipboard != null)
		{
			clipboard.setPrimaryClip(clip);
			shortToast(R.string.copy_successful);
		}
	}

	private void favorite()
	{
		// The state read before the write decides both the stored value and the icon: a bookmarked
		// record is unbookmarked and shows the white heart, and an unbookmarked one turns red.
		boolean favoriteState = mData.isBookmarked();

		HadithAndVerseFunctions.getInstance().setBookmarked(getActivity().getApplicationContext(), mData.getId(), !favoriteState);

		mFavoriteImageButton.setImageResource(favoriteState?
				R.drawable.ic_favorite_white_24dp:R.drawable.ic_favorite_red_24dp);

	}

	/**
	 * register a callback for fragment interaction listener
	 * @param callback {@link IHadithAndVerseTextFragmentCallback}
	 */
	public void registerCallback(IHadithAndVerseTextFragmentCallback callback)
	{
		mCallback = callback;
	}
}
