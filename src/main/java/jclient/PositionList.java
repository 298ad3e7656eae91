package jclient;

import java.util.ArrayList;
import java.util.List;

import jtable.basic.RowCollection;

/**
 * An ordered list of table rows, as the row sorters build it: a list, so that it sorts in place,
 * and a row collection, so that a sorter hands it back as the rows. asList() is the list itself.
 */
public class PositionList extends ArrayList<Position> implements RowCollection<Position>
{
	@Override
	public List<Position> asList() {
		return this;
	}
}
