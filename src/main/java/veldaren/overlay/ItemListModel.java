package veldaren.overlay;

import javax.swing.AbstractListModel;

/**
 * The items of a list overlay, fixed when it is made.
 */
class ItemListModel<T> extends AbstractListModel<T>
{
	private static final long serialVersionUID = 1L;
	
	final ListOverlay<T> owner;
	private final T[] items;
	
	ItemListModel(ListOverlay<T> owner, T[] items){
		this.owner=owner;
		this.items=items.clone();
	}
	
	@Override
	public int getSize(){
		return items.length;
	}
	
	@Override
	public T getElementAt(int index){
		return items[index];
	}
}
