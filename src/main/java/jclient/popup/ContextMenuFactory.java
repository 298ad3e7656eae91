package jclient.popup;

import javax.swing.Action;

import jclient.QuoteMenu;

import pelbetec.selection.SelectionProvider;

import trader.common.action.PopupMenu;

/**
 * Makes the right-click menus of the views that have no table of their own: a quote menu over what
 * the view selects, listing the shared order actions. The application keeps one.
 */
public class ContextMenuFactory {

	public PopupMenu createMenu(SelectionProvider selection) {
		QuoteMenu menu = new QuoteMenu(selection);
		for (Action action : ContextMenuBase.sharedActions()) {
			menu.add(action);
		}
		return menu;
	}
}
