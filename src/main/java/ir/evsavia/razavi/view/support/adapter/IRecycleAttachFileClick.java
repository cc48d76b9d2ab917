/*
 * Callbacks FileRowViewHolder fires with the bound row model on delete or state clicks.
 */
package ir.evsavia.razavi.view.support.adapter;

public interface IRecycleAttachFileClick
{
	void onDeleteViewClick(AttacheFileViewModel viewModel);
	void onStateViewClick(AttacheFileViewModel viewModel);
}
