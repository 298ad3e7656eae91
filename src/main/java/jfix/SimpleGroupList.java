/*
 * A FixGroupList whose flag entries are keyed by the raw tag-100 symbol string and whose items are
 * SimpleGroupItems, with i, e and b as short aliases of the base accessors.
 */
package jfix;

import java.util.List;
import java.util.Map;

public class SimpleGroupList extends FixGroupList<SimpleGroupItem, SimpleGroupList, String> implements jutils.LookupResult
{
	@Override
	protected String parseKey( String localSymbol) { return localSymbol; }

	/**
	 * True makes the base parser drop the tag-100 symbol after one flag tag, so each symbol keeps
	 * at most one flag value.
	 */
	@Override
	protected boolean usesStringKeys() { return true; }

	protected SimpleGroupList() {}

	public SimpleGroupList( String symbol, List<SimpleGroupItem> items)
	{
		super( symbol, items);
	}

	public SimpleGroupList( String text)
	{
		super( text);
	}

	@Override
	protected SimpleGroupList newItem() { return new SimpleGroupList(); }

	@Override
	protected SimpleGroupItem createItem( FixMessageFields fields, SimpleGroupList item, Map<String, FixMessageFields> groupMap)
	{
		return new SimpleGroupItem( fields, item, groupMap);
	}

	@Override
	public SimpleGroupItem [] getItemArray() { return getItems().toArray( new SimpleGroupItem[getItems().size()]); }

	/** The items: getItemArray(). */
	public SimpleGroupItem [] i() { return getItemArray(); }

	/** The number of items: size2(). */
	public int e() { return size2(); }

	/** The symbol the list is for. */
	public String b() { return getSymbol(); }

	/**
	 * Shows only the item count.
	 */
	@Override
	public String toString() { return SimpleGroupList.class.getSimpleName() + "={" + size2() + "}"; }
}
