package ir.evsavia.razavi.model;

public interface SelectItemListener<T>
{
	// no caller implements or calls it
	default void onAddItem( T item, int position ) {}
	
	void onSelectItem( T item, int position );
}
