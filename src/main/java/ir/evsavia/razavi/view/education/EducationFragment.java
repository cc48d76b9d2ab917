/*
 * Shows the education menu as a vertical RecyclerView of fixed entries and forwards each tap, as
 * an item enum, to a registered callback. onViewCreated first finds the views and fills the list
 * in initViews, then colours the root and back button from the stored theme. The enum names every
 * choice the host activity handles.
 */
package ir.evsavia.razavi.view.education;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.R;
import ir.evsavia.razavi.model.preference.PrefSettings;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;
import ir.evsavia.razavi.view.education.viewmodel.EducationItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class EducationFragment extends Fragment implements IRecyclerViewItemClickListener
{
	private Context context;
	private RecyclerView mRecyclerView;
	private LinearLayoutManager mRecyclerViewLayoutManager;
	private EducationItemsListAdapter mAdapter;
	private IEducationFragmentCallback mCallback;
	private View root_layout;
	private LinearLayout img_back;

	public EducationFragment()
	{
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_education,container,false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// initViews must run before changeTheme, since the theme methods use root_layout and
		// img_back, which initViews assigns.
		context = requireContext().getApplicationContext();
		initViews(view);
		changeTheme();
	}

	@Override
	public void onItemClick(View v, int position)
	{
		// The cast holds because initViews builds every row as an EducationItemViewModel.
		EducationItemViewModel viewModel = (EducationItemViewModel) mAdapter.getItem(position);


		// If no callback is registered, the tap is ignored.
		if(mCallback!=null)
		{
			mCallback.onEducationItemClicked(viewModel.getItem());
		}
	}

	@Override
	public void onItemLongClick(View v, int position)
	{

	}

	private void changeTheme()
	{
		// Theme value 1 selects the sad colours and any other value the normal ones, matching the
		// host activity.
		if(PrefSettings.getInstance(context).getAppTheme()!=1) changeThemeNormal();
		else changeThemeSad();
	}

	/**
	 * change all background to normal
	 */
	private void changeThemeNormal()
	{
		root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
		img_back.getBackground().setAlpha(255);
	}

	/**
	 * change all background to sad
	 */
	private void changeThemeSad()
	{
		root_layout.setBackgroundColor(context.getResources().getColor(R.color.colorSadPrimaryDark));
		img_back.getBackground().setAlpha(60);
	}

	private void initViews(View view)
	{
		// The fragment's root view also serves as the themed background.
		root_layout = view;
		mRecyclerView = view.findViewById(R.id.recycler_view);
		img_back = root_layout.findViewById(R.id.img_back);

		mRecyclerViewLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
		mAdapter = new EducationItemsListAdapter(getActivity(),this);
		// This tells RecyclerView that adapter changes do not alter its own size.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setAdapter(mAdapter);


		List<BaseRecyclerViewModel> viewModelList = new ArrayList<>();

		// Only five entries are listed, with ids 0 to 4 in display order; the two weekly enum
		// values are not among them.
		viewModelList.add(new EducationItemViewModel(EducationItemEnum.ITEM_ALL_VERSE,getString(R.string.all_verse),0));
		viewModelList.add(new EducationItemViewModel(EducationItemEnum.ITEM_ALL_HADIDH,getString(R.string.all_hadidh),1));
		viewModelList.add(new EducationItemViewModel(EducationItemEnum.ITEM_ACQUAINTANCE,getString(R.string.acquaintance_ImamReza),2));
		viewModelList.add(new EducationItemViewModel(EducationItemEnum.ITEM_LIBRARY,getString(R.string.library_rezvan),3));
		viewModelList.add(new EducationItemViewModel(EducationItemEnum.ITEM_FAVORITES,getString(R.string.favorites),4));

		mAdapter.replaceModelsList(viewModelList);

	}

	public void registerCallback(IEducationFragmentCallback callback)
	{
		// The host sets this before committing the fragment; a later call replaces the earlier
		// callback.
		mCallback = callback;
	}

	public enum EducationItemEnum
	{
		ITEM_WEEKLY_HADIDH,
		ITEM_WEEKLY_VERSE,
		ITEM_FAVORITES,
		ITEM_LIBRARY,
		ITEM_ACQUAINTANCE,
		ITEM_ALL_HADIDH,
		ITEM_ALL_VERSE
	}
}
