/*
 * Forwards choices from the first selection menu to the overlay. Picking a list item makes it the
 * first group, and choosing free text sets that group to null.
 */
package trader.order.entry;

import jclient.selectmenu.MenuSelectionListener;

import jfix.SimpleGroupList;

import jutils.ListItem;

/**
 * Handler for first selection menu.
 */
class FirstSelectionMenuHandler implements MenuSelectionListener
{

	final DefinitionOverlay owner;

	FirstSelectionMenuHandler(DefinitionOverlay owner)
	{
		this.owner = owner;
	}

	@Override
	public void textSelected(Object o, String name)
	{
		owner.setFirstGroup((SimpleGroupList) null);
	}

	@Override
	public void itemSelected(ListItem item)
	{
		owner.setFirstGroup((SimpleGroupList) item);
	}
}
