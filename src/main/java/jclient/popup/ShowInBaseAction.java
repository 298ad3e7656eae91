package jclient.popup;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * Stores the show-in-base choice of the menu's check item in the client settings.
 */
class ShowInBaseAction extends TraderAction
{
	private final AbstractTableMenu menu;

	ShowInBaseAction(AbstractTableMenu menu, TagDescription tag)
	{
		super(tag);
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		AbstractTableMenu.changeShowInBase(menu);
	}
}
