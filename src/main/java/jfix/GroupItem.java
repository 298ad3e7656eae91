package jfix;

import jutils.Keyed;

/**
 * One item of a FixGroupList: its fields, and the nested list it owns (V) when the group has one.
 * K is the type of the keys that flag tags are stored under.
 */
public abstract class GroupItem<V, K> implements Keyed
{
	private final FixMessageFields fields;
	private final V items;

	/**
	 * Keeps a copy of the fields: the list that parses the group reuses one set of fields for
	 * every item and clears it after each.
	 */
	protected GroupItem( FixMessageFields fields, V items)
	{
		this.fields = fields == null ? null : new FixMessageFields( fields.toFix());
		this.items = items;
	}

	protected FixMessageFields getFields() { return fields; }

	/** The nested list of this item, or null. */
	public V getItems() { return items; }

	@Override
	public abstract String getKey();
}
