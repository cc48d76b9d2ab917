/*
 * Callback that receives a selected item of type T together with its position.
 */
package ir.evsavia.razavi.model;

public interface SelectItemBase<T>
{
	public void onSelect( T item, int position );
}
