package jbasket;

import jclient.ActionContext;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

import trader.order.OrderDefaults;
import trader.tab.TabSettings;

/**
 * Hears the selections and row inserts of a basket grid on behalf of the window that owns the
 * basket, with the order defaults and tab settings the basket was opened with.
 */
public abstract class BasketSelectionHandler
{
	/** The selection of the owning window. */
	public interface Selection
	{
		void setSelected( boolean selected, ActionContext context);
	}

	/** The window that owns the basket. */
	public interface Owner
	{
		Selection getSelectionModel();
	}

	private final OrderDefaults defaults;
	private final TabSettings settings;
	private volatile Owner owner;

	protected BasketSelectionHandler( OrderDefaults defaults, TabSettings settings)
	{
		this.defaults = defaults;
		this.settings = settings;
	}

	public OrderDefaults getDefaults() { return defaults; }

	public TabSettings getSettings() { return settings; }

	public Owner getOwner() { return owner; }

	public void setOwner( Owner owner) { this.owner = owner; }

	public abstract void onSelectionChanged( SelectionItem[] items, boolean selected, SelectionProvider source, ActionContext context);

	public abstract void onRowInsert( SelectionTarget source);
}
