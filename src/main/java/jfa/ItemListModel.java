package jfa;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * A list of items that a list editor shows and edits.
 */
public class ItemListModel<T> extends AbstractListModel<T>
{
	private final List<T> items = new ArrayList<T>();

	public ItemListModel( List<T> items)
	{
		this.items.addAll( items);
	}

	@Override
	public int getSize() { return items.size(); }

	@Override
	public T getElementAt( int index) { return items.get( index); }

	public List<T> getItems() { return Collections.unmodifiableList( items); }

	public void add( T item)
	{
		items.add( item);
		fireIntervalAdded( this, items.size() - 1, items.size() - 1);
	}

	public void set( int index, T item)
	{
		items.set( index, item);
		fireContentsChanged( this, index, index);
	}

	public void remove( int index)
	{
		items.remove( index);
		fireIntervalRemoved( this, index, index);
	}
}
