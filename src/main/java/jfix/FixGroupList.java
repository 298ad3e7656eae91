/*
 * Parses tag=value text into a flat or two-level list of group items, leaving the item, key and
 * parent types to subclasses. The constructor offers each field first to applyField, then handles
 * count tags, tag-100 symbols, flag tags and item tags itself. Item fields accumulate in one
 * shared map that addItem turns into an item at each tag 55 and at the end. Flag tags that follow
 * a tag 100 are filed in a separate map under parseKey's key, and both maps are cleared after each
 * item.
 */
package jfix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jutils.Keyed;
import jutils.Log;

public abstract class FixGroupList<T extends GroupItem<V, K>, V extends FixGroupList<T, V, K>, K> extends FixMessageBase implements Keyed
{
	// ============
	// Fields
	// ============

	private String symbol;
	/**
	 * Taken from tag 320.
	 */
	private String requestRef;
	private final List<T> items = new ArrayList<T>();

	// ==================
	// Public Methods
	// ==================

	public String getSymbol() { return symbol; }

	public List<T> getItems() { return items; }
	public String getRequestRef() { return requestRef; }
	public int size2() { return items.size(); }
	public boolean isEmpty() { return items.isEmpty(); }
	
	// ============================
	// Protected Methods
	// ============================

	protected abstract V newItem();

	protected abstract T createItem( FixMessageFields fields, V parent, Map<K, FixMessageFields> groupMap);

	protected abstract K parseKey( String localSymbol);

	protected abstract boolean usesStringKeys();
	
	public abstract T [] getItemArray();
	
	// ===========================
	// Constructors
	// ===========================

	protected FixGroupList() {}

	/**
	 * Copies the elements, and the passed list itself is not kept.
	 */
	protected FixGroupList( String symbol, List<T> items)
	{
		this.symbol = symbol;

		for ( T item : items)
		{
			this.items.add( item);
		}
	}

	public FixGroupList( String text)
	{
		FixMessageFields fields = new FixMessageFields();

		Map<K, FixMessageFields> groupMap = new HashMap<K, FixMessageFields>();

		StringTokenizer st = new StringTokenizer( text, DELIMITERS);

		V item = null;
		
		String last55 = null;
		String last100 = null;
		
		int itemsSize = 0;
		int size = 0;
		int totalCount = -1;
		boolean inGroup = false;

		while ( st.hasMoreElements() )
		{
			String field = (String)st.nextElement();

			int idx = field.indexOf( '=');

			if (idx <= 0)
			{
				continue;
			}

			String keyStr = field.substring( 0, idx);
			// A non-numeric key throws NumberFormatException out of the constructor.
			int key = Integer.parseInt( keyStr);
			String value = field.substring( idx + 1);

			if ( applyField( key, value) )
			{
				continue;
			}

			if (key == 6455)
			{
				// the first count is the overall one, later ones give the size of the next nested group
				if (totalCount == -1)
				{
					totalCount = Integer.parseInt( value);
				}
				else
				{
					size = Integer.parseInt( value);
				}

				continue;
			}

			if (key == 100)
			{
				last100 = value;
				last55 = null;

				continue;
			}

			// With string keys the symbol is dropped after one flag, so further flags need a new
			// tag 100. Otherwise an empty value stores null and the symbol stays for later flags.
			if (isFlagTag( key)  &&  Log.hasText( last100) )
			{
				if ( Log.hasText( value) )
				{
					last55 = value;
				}
				else if ( !usesStringKeys() )
				{
					last55 = null;
				}

				K localKey = parseKey( last100);

				FixMessageFields propMap = groupMap.get( localKey);

				if (propMap == null)
				{
					propMap = new FixMessageFields();
					groupMap.put( localKey, propMap);
				}

				propMap.put( key, last55);

				if ( usesStringKeys() )
				{
					last100 = null;
					last55 = null;
				}

				continue;
			}
				
			if (SimpleGroupItem.ITEM_TAGS.contains( keyStr) )
			{
				// The first 55 never gets here because applyField takes it as the list symbol, and
				// each later 55 closes the entry gathered so far.
				if (key == 55)
				{
					if (inGroup  &&  item != null)
					{
						// closes an entry of the current nested group
						addItem( fields, null, item.getItems(), groupMap);

						itemsSize ++;
						if (itemsSize == size)
						{
							size = 0;
							itemsSize = 0;
							inGroup = false;
						}
					}
					else if (size <= 0)
					{
						addItem( fields, null, items, groupMap);
					}
					else
					{
						// A pending count from 6455 makes the gathered entry the parent of a new
						// nested list. For example, with size 2 the next two 55 tags each close
						// one nested entry, and entries then return to the top level.
						inGroup = true;
						item = newItem();
						addItem( fields, item, items, groupMap);
					}
				}

				fields.put( key, value);

				continue;
			}

			if (key == 320)
			{
				requestRef = value;
			}
		}

		// Flushes the last entry into the nested list if a group is still open, even when fewer
		// than size entries were seen.
		if (inGroup  &&  item != null)
		{
			addItem( fields, null, item.getItems(), groupMap);
		}
		else
		{
			addItem( fields, null, items, groupMap);
		}
	}

	// =============================
	// Protected Utility Methods
	// =============================

	protected boolean isFlagTag( int key)
	{
		switch (key)
		{
		case 6775:
			return true;

		default:
			return false;
		}
	}

	/**
	 * Consumes only the first 55 as the symbol, and every other tag, later 55s included, returns
	 * false to the parser.
	 */
	protected boolean applyField( int key, String value)
	{
		if (key == 55)
		{
			if (symbol == null)
			{
				symbol = value;
				
				return true;
			}
		}

		return false;
	}

	protected void addItem( FixMessageFields fields, V item, List<T> items, Map<K, FixMessageFields> groupMap)
	{
		if ( !hasFields( fields) )
		{
			return;
		}

		T groupItem = createItem( fields, item, groupMap);

		items.add( groupItem);

		// The same maps are reused for the next entry, so they are emptied right after the item is
		// built.
		fields.clear();
		groupMap.clear();
	}

	/**
	 * Skips a flush with nothing gathered, e.g. at the second 55 when no item tags followed the
	 * first.
	 */
	protected boolean hasFields( FixMessageFields fields)
	{
		return fields.size() > 0;
	}

	@Override
	public String getKey()
	{
		return SimpleGroupItem.normalize( getSymbol() );
	}
}
