package jutils;

import java.awt.event.ActionEvent;

/** Fires a check box menu item's normal action event, once its restriction check has passed. */
final class CheckBoxMenuItemActionRunner implements Runnable {
	private final SkinnableCheckBoxMenuItem item;
	private final ActionEvent event;

	CheckBoxMenuItemActionRunner(SkinnableCheckBoxMenuItem item, ActionEvent event) {
		this.item = item;
		this.event = event;
	}

	@Override
	public void run() {
		SkinnableCheckBoxMenuItem.fireSuperActionPerformed(item, event);
	}
}
