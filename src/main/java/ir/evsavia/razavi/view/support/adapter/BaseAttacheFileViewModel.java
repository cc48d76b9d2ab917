/*
 * Passes a view type and list position up to BaseRecyclerViewModel; TYPE_FILE_ROW is the only type
 * FileAttachAdapter handles.
 */
package ir.evsavia.razavi.view.support.adapter;

import ir.evsavia.razavi.view.components.recyclerview.BaseRecyclerViewModel;

public class BaseAttacheFileViewModel extends BaseRecyclerViewModel
{

	public static final int	TYPE_FILE_ROW	= 1;

	public BaseAttacheFileViewModel(int type, int listPosition)
	{
		super(type, listPosition);
	}

}
