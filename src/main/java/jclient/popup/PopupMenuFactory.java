package jclient.popup;

import javax.swing.Action;

import jclient.QuoteMenu;

import pelbetec.selection.Context;

import trader.common.action.PopupMenu;
import trader.common.data.table.LayoutTableBase;
import trader.common.hotkey.HotkeyHandler;

/**
 * Makes the right-click menu of a quote table: a quote menu over the rows selected in the table,
 * listing the shared order actions.
 */
public final class PopupMenuFactory {

	private PopupMenuFactory() {
	}

	public static PopupMenu create(LayoutTableBase table, HotkeyHandler hotkeyHandler, Context context) {
		QuoteMenu menu = new QuoteMenu(new TableSelectionProvider(table, hotkeyHandler, context));
		for (Action action : ContextMenuBase.sharedActions()) {
			menu.add(action);
		}
		return menu;
	}
}
