package jclient.popup;

import javax.swing.Action;
import javax.swing.MenuElement;

import jclient.ClientApp;
import jclient.EditorPopup;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionTarget;

import trader.common.hotkey.HotkeyHandler;

/**
 * Makes the popup menu of a contract editor: it lists the shared order actions, whose hotkeys
 * are registered under the editor's hotkey scope.
 */
public final class PopupFactory {

	private PopupFactory() {
	}

	public static EditorPopup create(SelectionProvider selection, SelectionTarget target, HotkeyHandler hotkeyHandler,
			Context context) {
		EditorPopup popup = new EditorPopup();
		for (Action action : ContextMenuBase.sharedActions()) {
			popup.add(action);
		}
		ClientApp.instance().mainFrame().hotkeys().register((MenuElement) popup, hotkeyHandler.scope());
		return popup;
	}
}
