/*
 * A row collection that is always empty: lookups give -1 or null, adds are refused with -1, and
 * iteration and list views yield nothing.
 */
package trader.tab;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jtable.basic.RowCollection;

final class EmptyTabList implements RowCollection<Object> {

	/**
	 * Private, so no instance can be made from outside this class.
	 */
	private EmptyTabList() {
	}

	@Override
	public int positionOf(Object item) {
		return -1;
	}

	@Override
	public int addAt(int pos, Object item) {
		return -1;
	}

	@Override
	public int indexOf(Object item) {
		return -1;
	}

	@Override
	public Object get(int pos) {
		return null;
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public Object remove(int pos) {
		return null;
	}

	@Override
	public boolean remove(Object obj) {
		return true;
	}

	@Override
	public void clear() {
	}

	@Override
	public Iterator<Object> iterator() {
		// Typed as Object so that the empty iterator matches Iterator<Object>.
		return Collections.<Object>emptyList().iterator();
	}

	@Override
	public List<Object> toList() {
		return Collections.emptyList();
	}

	@Override
	public boolean contains(Object item) {
		return false;
	}

	@Override
	public int getCount() {
		return 0;
	}
}
