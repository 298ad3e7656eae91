package jtoolbar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items a user chose to show on a toolbar, by name, in order.
 */
public class ToolbarSelection
{
	private final List<String> items = new ArrayList<String>();

	public ToolbarSelection( List<String> items)
	{
		this.items.addAll( items);
	}

	public List<String> getItems() { return Collections.unmodifiableList( items); }

	public boolean isSelected( String item) { return items.contains( item); }
}
