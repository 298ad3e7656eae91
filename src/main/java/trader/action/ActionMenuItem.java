package trader.action;

import javax.swing.JPopupMenu;

import jclient.ClientApp;

import jutils.Log;

import pelbetec.HotkeyAction;

/**
 * A menu item that runs a hotkey action: it shows the action's name and, when chosen, performs the
 * action in the given application (the running one when none is given).
 */
@SuppressWarnings("serial")
public class ActionMenuItem extends jutils.ActionMenuItem {

	private final ClientApp app;
	private final HotkeyAction action;

	public ActionMenuItem(ClientApp app, HotkeyAction action) {
		super(action.getDisplayName());
		this.app = app;
		this.action = action;
		setEnabled(action.isEnabled());
		addActionListener(e -> perform());
	}

	public HotkeyAction getHotkeyAction() {
		return action;
	}

	private void perform() {
		try {
			// A popup's item acts for the component the popup was shown on.
			java.awt.Component source = getParent() instanceof JPopupMenu ? ((JPopupMenu) getParent()).getInvoker() : this;
			action.takeAction(app != null ? app : ClientApp.getInstance(), source);
		}
		catch (Exception ex) {
			Log.err(ex);
		}
	}
}
