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

	protected GroupItem( FixMessageFields fields, V items)
	{
		this.fields = fields;
		this.items = items;
	}

	protected FixMessageFields getFields() { return fields; }

	/** The nested list of this item, or null. */
	public V getItems() { return items; }

	@Override
	public abstract String getKey();
}
