package jutils;

import java.awt.event.ActionEvent;

/** Fires a menu item's normal action event, once its restriction check has passed. */
final class MenuItemActionRunner implements Runnable {
	private final ActionMenuItem item;
	private final ActionEvent event;

	MenuItemActionRunner(ActionMenuItem item, ActionEvent event) {
		this.item = item;
		this.event = event;
	}

	@Override
	public void run() {
		ActionMenuItem.fireSuperActionPerformed(item, event);
	}
}
