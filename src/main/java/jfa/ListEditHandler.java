package jfa;

import java.util.List;

import javax.swing.JList;

/**
 * Creates, edits and deletes the items of a list editor, and saves the list on OK. The items are
 * of type T; E is the owner that the editors open over.
 */
public abstract class ListEditHandler<T, E>
{
	private final ItemListModel<T> model;
	private final E owner;

	protected ListEditHandler( ItemListModel<T> model, E owner)
	{
		this.model = model;
		this.owner = owner;
	}

	public E getOwner() { return owner; }

	/** A new item from its editor; null when the user cancelled. */
	protected abstract T createItem();

	/** The item as the user edited it; null when the user cancelled. */
	protected abstract T editItem( T item);

	/** Saves the items. */
	protected abstract void save( List<T> items);

	public void create( JList list)
	{
		T item = createItem();

		if (item != null)
		{
			model.add( item);
			list.setSelectedIndex( model.getSize() - 1);
		}
	}

	public void edit( JList list)
	{
		int index = list.getSelectedIndex();

		if (index >= 0  &&  index < model.getSize())
		{
			T item = editItem( model.getElementAt( index));

			if (item != null)
			{
				model.set( index, item);
			}
		}
	}

	public void delete( JList list)
	{
		int index = list.getSelectedIndex();

		if (index >= 0  &&  index < model.getSize())
		{
			model.remove( index);
		}
	}

	public void onOk()
	{
		save( model.getItems());
	}
}
