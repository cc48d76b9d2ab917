package ir.evsavia.razavi.view.support.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class AttachFileBaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseRecyclerViewHolder>
{

	private Context					mContext;
	private LayoutInflater			mLayoutInflater;

	protected List<BaseRecyclerViewModel>	mModelsList	= new ArrayList<>();

	public AttachFileBaseRecyclerViewAdapter(Context context)
	{
		this.mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}

	/**
	 * refresh the recycler view after add item
	 */
	private void refreshAfterAdd()
	{
		this.notifyDataSetChanged();
	}

	/**
	 * refresh the recycler view after append item
	 */
	private void refreshAfterAppend()
	{
		this.notifyDataSetChanged();
	}

	/**
	 * refresh the recycler view after remove item
	 */
	private void refreshAfterRemove()
	{
		this.notifyDataSetChanged();
	}

	private void refreshAfterRemoveModel()
	{
		this.notifyDataSetChanged();
	}

	/**
	 * params model add to presenter list and visual to this list
	 *
	 * @param item
	 *          BaseRecyclerModelView.
	 * @param position
	 *              add item in this position.
	 * @param addWithAnimation
	 *              with animation for add item by current position
	 */
	public void addItem(BaseRecyclerViewModel item, int position, boolean addWithAnimation)
	{
		mModelsList.add(position, item);

		if(addWithAnimation) {
			this.notifyItemInserted(position);
			new Handler().postDelayed(() -> AttachFileBaseRecyclerViewAdapter.this.refreshAfterAdd(), 500);
		}else{
			this.notifyDataSetChanged();
		}
	}

	/**
	 * params List add to presenter list and visual to this list
	 *
	 * @param list
	 *          BaseRecyclerModelView.
	 * @param position
	 *              add list in this position.
	 * @param addWithAnimation
	 *              with animation for add list by current position
	 */
	public void appendList(List<BaseRecyclerViewModel> list, int position, boolean addWithAnimation)
	{
		for(BaseRecyclerViewModel model : list)
		{
			int lastPosition = position;
			position++;
			mModelsList.add(lastPosition, model);

			if(addWithAnimation) {
				this.notifyItemInserted(lastPosition);
				new Handler().postDelayed(() -> AttachFileBaseRecyclerViewAdapter.this.refreshAfterAppend(), 500);
			}else{
				this.notifyDataSetChanged();
			}
		}
	}

	public void cloneModelsList(ArrayList<BaseRecyclerViewModel> target)
	{
		target.clear();
		target.addAll(mModelsList);
	}

	public List<BaseRecyclerViewModel> getAllItem()
	{
		return mModelsList;
	}

	protected final Context getContext()
	{
		return mContext;
	}

	/**
	 * @param position
	 *              position of item return
	 *
	 * @return the item at that position
	 */
	public BaseRecyclerViewModel getItem(int position)
	{
		return mModelsList.get(position);
	}

	/**
	 * @return The total number of items in this adapter.
	 */
	@Override
	public int getItemCount()
	{
		int size = mModelsList.size();
		return size;
	}

	@Override
	public int getItemViewType(int position)
	{
		return mModelsList.get(position).getViewType();
	}

	protected final LayoutInflater getLayoutInflater()
	{
		return mLayoutInflater;
	}

	public List<BaseRecyclerViewModel> getModelList()
	{
		return mModelsList;
	}

	/**
	 * prepare presenter list items to visual
	 */
	public void rePositionItems()
	{
		for(int i = 0; i < mModelsList.size(); i++)
		{
			mModelsList.get(i).setListPosition(i);
		}
	}

	/**
	 * @param position
	 *              the target item exist in .
	 * @param removeWithAnimation
	 *              with animation for remove item by current position
	 */
	public void removeItem(int position, boolean removeWithAnimation)
	{
		mModelsList.remove(position);
		rePositionItems();

		if(removeWithAnimation) {
			//remove from view with Animation
			this.notifyItemRemoved(position);
			//Delay before refresh view
			new Handler().postDelayed(() -> AttachFileBaseRecyclerViewAdapter.this.refreshAfterRemove(), 500);
		}else{
			//remove from view without Animation
			this.notifyDataSetChanged();
		}
	}

	public void replaceModelsList(List<BaseRecyclerViewModel> modelList)
	{
		mModelsList.clear();
		mModelsList.addAll(modelList);
		this.notifyDataSetChanged();
	}

	/**
	 * Called by RecyclerView to display the data at the specified position. This method
	 * should update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
	 * the given position.
	 *
	 * @param holder
	 *          The ViewHolder which should be updated to represent the contents of the
	 *          item at the given position in the data set.
	 * @param position
	 *          The position of the item within the adapter's data set.
	 */
	@Override
	public void onBindViewHolder(BaseRecyclerViewHolder holder, int position)
	{
		BaseRecyclerViewModel viewModel = mModelsList.get(position);
		holder.setViewModel(viewModel);
	}

	/**
	 * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
	 * an item.
	 * <p>
	 * This new ViewHolder should be constructed with a new View that can represent the items
	 * of the given type. You can either create a new View manually or inflate it from an XML
	 * layout file.
	 * <p>
	 * The new ViewHolder will be used to display items of the adapter using
	 * {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)}. Since it will be re-used to display
	 * different items in the data set, it is a good idea to cache references to sub views of
	 * the View to avoid unnecessary {@link View#findViewById(int)} calls.
	 *
	 * @param parent
	 *          The ViewGroup into which the new View will be added after it is bound to
	 *          an adapter position.
	 * @param viewType
	 *          The view type of the new View.
	 *
	 * @return A new ViewHolder that holds a View of the given view type.
	 *
	 * @see #getItemViewType(int)
	 * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
	 */
	@Override
	public abstract BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

	public void removeItem(BaseRecyclerViewModel item, boolean removeWithAnimation)
	{
		int position = -1;

		for(int x = 0; x < mModelsList.size(); x++)
		{
			if(mModelsList.get(x).equals(item))
			{
				position = x;
				break;
			}
		}

		if(position > -1)
		{
			mModelsList.remove(position);
			rePositionItems();

			if(removeWithAnimation) {
				//remove from view with Animation
				this.notifyItemRemoved(position);
				//Delay before refresh view
				new Handler().postDelayed(() -> AttachFileBaseRecyclerViewAdapter.this.refreshAfterRemoveModel(), 500);
			}else{
				//remove from view without Animation
				this.notifyDataSetChanged();
			}
		}
	}
}
