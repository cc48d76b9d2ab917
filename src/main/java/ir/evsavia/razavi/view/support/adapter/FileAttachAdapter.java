/*
 * Adapter that keeps the list and refresh logic of AttachFileBaseRecyclerViewAdapter and adds only
 * holder creation. It stores the item click listener and the attach-file click callback and hands
 * both to each FileRowViewHolder it builds.
 */
package ir.evsavia.razavi.view.support.adapter;

import android.content.Context;
import android.view.ViewGroup;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewHolder;
import ir.evsavia.razavi.view.components.recyclerview.IRecyclerViewItemClickListener;

public class FileAttachAdapter extends AttachFileBaseRecyclerViewAdapter
{

	private IRecyclerViewItemClickListener mIRecyclerViewItemClickListener;
	private IRecycleAttachFileClick fileClick;

	public FileAttachAdapter(Context context, IRecyclerViewItemClickListener recyclerViewItemClickListener,
	                         IRecycleAttachFileClick attachFileClick)
	{
		super(context);
		this.mIRecyclerViewItemClickListener = recyclerViewItemClickListener;
		this.fileClick = attachFileClick;
	}

	@Override
	public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		BaseRecyclerViewHolder viewHolder = null;

		// Only TYPE_FILE_ROW builds a holder; for any other view type the method returns null, so
		// rows added here are expected to be AttacheFileViewModel instances.
		switch(viewType)
		{
			case BaseAttacheFileViewModel.TYPE_FILE_ROW:
				viewHolder = new FileRowViewHolder(getLayoutInflater(), parent, mIRecyclerViewItemClickListener, fileClick);
				break;
		}

		return viewHolder;
	}
}
