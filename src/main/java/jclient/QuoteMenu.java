package jclient;

import pelbetec.selection.SelectionProvider;

import trader.common.action.PopupMenu;

/**
 * The right-click menu of a quote table: it acts on the selected quotes; the table scales its
 * images once the menu is shown.
 */
public class QuoteMenu extends PopupMenu
{
	private static final long serialVersionUID = 1L;

	public QuoteMenu(SelectionProvider selectionType) {
		super(selectionType);
	}
}
