package jclient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jtable.basic.RowCollection;

/**
 * An ordered list of table rows, as the row sorters build it. It wraps a list rather than being
 * one: a row collection's add(Position) gives the row's index, where a list's gives a boolean.
 * asList() hands out the list itself, for sorting it in place.
 */
public class PositionList implements RowCollection<Position>
{
	private final List<Position> rows = new ArrayList<Position>();

	@Override
	public int size() {
		return rows.size();
	}

	@Override
	public Position get(int index) {
		return rows.get(index);
	}

	@Override
	public int indexOf(Object row) {
		return rows.indexOf(row);
	}

	@Override
	public Position remove(int index) {
		return rows.remove(index);
	}

	@Override
	public boolean remove(Object row) {
		return rows.remove(row);
	}

	@Override
	public boolean contains(Object row) {
		return rows.contains(row);
	}

	@Override
	public void clear() {
		rows.clear();
	}

	@Override
	public int addAt(int index, Position row) {
		rows.add(index, row);
		return index;
	}

	/**
	 * Appends the rows, in their order.
	 */
	public void addAll(Iterable<? extends Position> more) {
		for (Position row : more) {
			rows.add(row);
		}
	}

	@Override
	public Iterator<Position> iterator() {
		return rows.iterator();
	}

	@Override
	public List<Position> asList() {
		return rows;
	}

	@Override
	public String toString() {
		return rows.toString();
	}
}
