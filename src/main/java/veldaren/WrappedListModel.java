package veldaren;

import java.util.List;

import javax.swing.AbstractListModel;

/**
 * List model over a list the owner keeps and changes itself; after a change the owner calls
 * fireChanged() so the views show it.
 */
public class WrappedListModel<E, L extends List<E>> extends AbstractListModel<E> {

	private final L list;

	public WrappedListModel(L list) {
		this.list = list;
	}

	public L getList() {
		return list;
	}

	@Override
	public int getSize() {
		return list.size();
	}

	@Override
	public E getElementAt(int index) {
		return list.get(index);
	}

	/** Tells the views that the whole list may have changed. */
	public void fireChanged() {
		fireContentsChanged(this, 0, Math.max(0, list.size() - 1));
	}
}
