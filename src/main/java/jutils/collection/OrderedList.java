package jutils.collection;

import java.util.ArrayList;
import java.util.Comparator;

/** A list kept in the order of its comparator: add puts each item at its place (after equal ones). */
public class OrderedList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;

	private final Comparator<? super T> order;

	public OrderedList(Comparator<? super T> order) {
		this.order = order;
	}

	@Override
	public boolean add(T item) {
		int i = size();
		while (i > 0 && order.compare(get(i - 1), item) > 0) {
			i--;
		}
		super.add(i, item);
		return true;
	}
}
