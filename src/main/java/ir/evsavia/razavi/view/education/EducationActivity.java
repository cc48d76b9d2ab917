/*
 * Hosts the education screen, where a menu fragment and a list fragment share one container and
 * setFragmentState shows one while hiding the other. onCreate adds both hidden, shows the menu,
 * and queues a fetch job and a view-rate job. Menu taps come back through onEducationItemClicked,
 * which loads hadith or verse records, wraps them as row models, hands them to the list fragment
 * and switches to it. Back from the list returns to the menu. Both screens take their colours from
 * the stored theme value.
 */
package ir.evsavia.razavi.view.education;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.logic.jobs.JobManager;
import ir.evsavia.razavi.logic.jobs.requests.AddRateJob;
import ir.evsavia.razavi.logic.jobs.requests.GetHadithAndVerseJob;
import ir.evsavia.razavi.logic.webservices.enums.ApiRequestType;
import ir.evsavia.razavi.logic.webservices.enums.HadithVerseType;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerse;
import ir.evsavia.razavi.model.database.hadithAndVerse.HadithAndVerseFunctions;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.ActivityHelper;
import ir.evsavia.razavi.view.acquaint.FavoriteListFragment;
import ir.evsavia.razavi.view.components.BaseActivity;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.education.viewmodel.FavoriteItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class EducationActivity extends BaseActivity implements IEducationFragmentCallback
{

	/**
	 * These ids are public so other screens can reuse them; the text fragment queues its
	 * share-rate job with ADD_RATE_SHARE_JOB_ID.
	 */
	public static final int GET_HADITH_AND_VERSE_JOB_ID = 124001;
	public static final int ADD_RATE_VIEW_JOB_ID = 124002;
	public static final int ADD_RATE_SHARE_JOB_ID = 124003;

	private Context context;
	@BindView(R.id.root_layout) ConstraintLayout root_layout;
	@BindView(R.id.img_back) LinearLayoutCompat img_back;

	private EducationFragment mEducationFragment;
	private FavoriteListFragment mFavoriteListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_education);
		ButterKnife.bind(this);
		context = getApplicationContext();

		setSupportActionBar(findViewById(R.id.toolbar));
		enableBackButton();

		changeTheme();

		// Both fragments go into the same container in one transaction and start hidden, so later
		// switches only flip show and hide instead of replacing fragments.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if(mEducationFragment == null)
		{
			mEducationFragment = new EducationFragment();
			// Registered before the commit so menu taps reach onEducationItemClicked.
			mEducationFragment.registerCallback(this);
			fragmentTransaction.add(R.id.fragment_container,mEducationFragment);
			fragmentTransaction.hide(mEducationFragment);
		}

		if(mFavoriteListFragment == null)
		{
			mFavoriteListFragment = new FavoriteListFragment();
			fragmentTransaction.add(R.id.fragment_container,mFavoriteListFragment);
			fragmentTransaction.hide(mFavoriteListFragment);
		}

		fragmentTransaction.commit();

		// Runs as a second transaction after both fields are set, because setFragmentState shows
		// and hides both and needs them non-null; there is no animation on first display.
		setFragmentState(FragmentState.LIST_FRAGMENT,AnimationState.NO_ANIMATION).commit();

		JobManager.getInstance(getApplicationContext()).addJob(new GetHadithAndVerseJob(GET_HADITH_AND_VERSE_JOB_ID));

		JobManager.getInstance(getApplicationContext()).addJob(
				new AddRateJob(ADD_RATE_VIEW_JOB_ID, ApiRequestType.SEE_HADITH, "")
		);

	}

	private void changeTheme()
	{
		// A stored theme of 1 selects the sad palette; any other value keeps the normal one.
		if(PrefSettings.getInstance(context).getAppTheme() != 1) changeThemeNormal();
		else changeThemeSad();
	}

	/**
	 * change all background to normal
	 */
	private void changeThemeNormal()
	{
		root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
		// Drawable alpha runs from 0 to 255, so 255 makes the back-button background fully opaque.
		img_back.getBackground().setAlpha(255);
	}

	/**
	 * change all background to sad
	 */
	private void changeThemeSad()
	{
		root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
		// Alpha 60 of 255 leaves the back-button background at about 24% opacity.
		img_back.getBackground().setAlpha(60);
	}

	@Override
	public void onEducationItemClicked(EducationFragment.EducationItemEnum itemEnum)
	{
		// It stays null only on paths that return early; every case that breaks out of the switch
		// has filled it.
		List<BaseRecyclerViewModel> viewModelList = null;
		HadithAndVerse weeklyHadithAndVerse;

		switch (itemEnum)
		{
			case ITEM_ALL_HADIDH:
			{
				RealmResults<HadithAndVerse> allHadithAndVerse = HadithAndVerseFunctions.getInstance().getAllHadithAndVerse(
						getApplicationContext(), HadithVerseType.HADITH
				);

				// A null or empty result shows a toast and returns, leaving the menu on screen.
				if (allHadithAndVerse ==null || allHadithAndVerse.size()==0)
				{
					shortToast(R.string.no_hadith_available);
					return;
				}

				// Row ids count up from 0 in result order, so three hadiths get ids 0, 1 and 2.
				int index = 0;
				viewModelList = new ArrayList<>();
				for (HadithAndVerse hadithAndVerse : allHadithAndVerse)
				{
					viewModelList.add(new FavoriteItemViewModel(hadithAndVerse , index));
					index++;
				}
				break;
			}
			case ITEM_ALL_VERSE:
			{
				RealmResults<HadithAndVerse> allHadithAndVerse = HadithAndVerseFunctions.getInstance().getAllHadithAndVerse(
						getApplicationContext(), HadithVerseType.VERSE
				);

				if (allHadithAndVerse ==null || allHadithAndVerse.size()==0)
				{
					shortToast(R.string.no_verse_available);
					return;
				}

				int index = 0;
				viewModelList = new ArrayList<>();
				for (HadithAndVerse hadithAndVerse : allHadithAndVerse)
				{
					viewModelList.add(new FavoriteItemViewModel(hadithAndVerse , index));
					index++;
				}
				break;
			}
			case ITEM_WEEKLY_HADIDH:
				// The weekly cases take one record from getLast, which is passed the type's
				// ordinal rather than the enum, and show it as a one-row list with id 0.
				weeklyHadithAndVerse = HadithAndVerseFunctions.getInstance().getLast(
						getApplicationContext(),HadithVerseType.HADITH.ordinal()
				);

				if(weeklyHadithAndVerse == null)
				{
					shortToast(R.string.no_hadith_available);
					return;
				}

				viewModelList = new ArrayList<>();
				viewModelList.add(new FavoriteItemViewModel(weeklyHadithAndVerse , 0));
				break;
			case ITEM_WEEKLY_VERSE:
				weeklyHadithAndVerse =  HadithAndVerseFunctions.getInstance().getLast(
						getApplicationContext(),HadithVerseType.VERSE.ordinal()
				);

				if(weeklyHadithAndVerse ==null)
				{
					shortToast(R.string.no_verse_available);
					return;
				}

				viewModelList = new ArrayList<>();
				viewModelList.add(new FavoriteItemViewModel(weeklyHadithAndVerse , 0));
				break;
			case ITEM_FAVORITES:
				RealmResults<HadithAndVerse> bookmarkedHadithAndVerse = HadithAndVerseFunctions.getInstance()
						.getBookmarkedHadithAndVerse(getApplicationContext());

				// An empty favourites list shows a snackbar on the root layout instead of a toast.
				if(bookmarkedHadithAndVerse == null || bookmarkedHadithAndVerse.size() == 0)
				{
					showSnackBarError(
							getApplicationContext(),
							getString(R.string.fav_list_is_empty),
							root_layout,
							null
					);
					return;
				}

				int i = 0;
				viewModelList = new ArrayList<>();
				for(HadithAndVerse hadithAndVerse:bookmarkedHadithAndVerse)
				{
					viewModelList.add(new FavoriteItemViewModel(hadithAndVerse , i));
					i++;
				}


				// Only favourites pass true as the isFromMain flag, so this case loads the list
				// itself and returns instead of reaching the shared call below.
				loadShowHadithAndVerseFragment(viewModelList, AnimationState.FORWARD_ANIMATION,true);
				return;
			case ITEM_LIBRARY:
				// Library and acquaintance open other screens and leave this activity's fragments
				// as they are.
				startActivity(new Intent(getApplicationContext(), RezvanLibraryActivity.class));
				return;
			case ITEM_ACQUAINTANCE:
				ActivityHelper.startSunToos(this);
				return;
		}

		loadShowHadithAndVerseFragment(viewModelList, AnimationState.FORWARD_ANIMATION,false);
	}

	@Override
	public void performRequest() {

	}

	private void loadShowHadithAndVerseFragment(List<BaseRecyclerViewModel> fragmentData, AnimationState animationState, boolean isFromMain)
	{

		// The rows are handed over before the switch so the list is filled when it appears; the
		// returned transaction is committed here because setFragmentState never commits.
		mFavoriteListFragment.replaceModelList(fragmentData,isFromMain);
		setFragmentState(FragmentState.VIEWER_FRAGMENT, animationState).commit();
	}

	private FragmentTransaction setFragmentState(FragmentState state,AnimationState animationState)
	{
		// Builds a fresh transaction and returns it uncommitted. NO_ANIMATION falls to the default
		// branch and sets no custom animations.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		switch (animationState)
		{
			case BACKWARD_ANIMATION:
				transaction.setCustomAnimations(R.anim.fragment_back_enter, R.anim.fragment_back_exit);
				break;
			case FORWARD_ANIMATION:
				transaction.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit);
				break;
			default:
				break;
		}

		switch (state)
		{

			case LIST_FRAGMENT:
				transaction.show(mEducationFragment);
				transaction.hide(mFavoriteListFragment);
				break;
			case VIEWER_FRAGMENT:
				transaction.hide(mEducationFragment);
				transaction.show(mFavoriteListFragment);
				break;
		}

		return transaction;
	}

	enum FragmentState
	{
		LIST_FRAGMENT,
		VIEWER_FRAGMENT
	}

	enum AnimationState
	{
		NO_ANIMATION,
		FORWARD_ANIMATION,
		BACKWARD_ANIMATION
	}

	@Override
	public void onBackPressed()
	{
		// isVisible is false while the menu is hidden, so back from the list returns to the menu
		// with the backward animation; back from the menu goes to the inherited handling.
		if(!mEducationFragment.isVisible())
		{
			setFragmentState(FragmentState.LIST_FRAGMENT,AnimationState.BACKWARD_ANIMATION).commit();
		}
		else
		{
			super.onBackPressed();
		}
	}
}
