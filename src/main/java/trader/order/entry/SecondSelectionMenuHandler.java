/*
 * Forwards choices from the second selection menu to the overlay. Picking a list item makes it the
 * second group, and choosing free text sets that group to null.
 */
package trader.order.entry;

import jclient.selectmenu.MenuSelectionListener;

import jfix.SimpleGroupList;

import jutils.ListItem;

/**
 * Handler for the second selection menu.
 */
class SecondSelectionMenuHandler implements MenuSelectionListener
{

	final DefinitionOverlay owner;

	SecondSelectionMenuHandler(DefinitionOverlay owner)
	{
		this.owner = owner;
	}

	@Override
	public void textSelected(Object o, String name)
	{
		owner.setSecondGroup((SimpleGroupList) null);
	}

	@Override
	public void itemSelected(ListItem item)
	{
		owner.setSecondGroup((SimpleGroupList) item);
	}
}
