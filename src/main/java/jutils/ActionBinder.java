package jutils;

import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import twslaunch.trader.common.AccountSearchListener;

/**
 * Keeps a menu item's accelerator the same as its action's shortcut (Action.ACCELERATOR_KEY) for as
 * long as the returned binding is not destroyed.
 */
final class ActionBinder {

	private ActionBinder() {
	}

	static AccountSearchListener bind(JMenuItem item, Action action) {
		if (action == null) {
			return AccountSearchListener.NONE;
		}
		item.setAccelerator((KeyStroke) action.getValue(Action.ACCELERATOR_KEY));
		PropertyChangeListener l = e -> {
			if (Action.ACCELERATOR_KEY.equals(e.getPropertyName())) {
				item.setAccelerator((KeyStroke) e.getNewValue());
			}
		};
		action.addPropertyChangeListener(l);
		return () -> action.removePropertyChangeListener(l);
	}
}
