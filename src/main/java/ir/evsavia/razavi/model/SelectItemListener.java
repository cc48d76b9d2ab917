package ir.evsavia.razavi.model;

public interface SelectItemListener<T>
{
	void onAddItem( T item, int position );
	
	void onSelectItem( T item, int position );
}
