package feature.selector.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Handles the choice of a menu item that a restriction holds back: the user is told what the item
 * needs, and the item's action runs only when the caller allows it despite the restriction.
 */
public final class MenuActionDispatcher {
	private MenuActionDispatcher() {
	}

	/**
	 * @param restriction what the item needs, as its restriction labels it
	 * @param runAfterNotice true to run the action once the user has read the notice
	 * @param owner the component the notice is shown over; null for the button's window
	 * @param title the notice's title; null for the action's name, else the button's text
	 */
	public static void dispatch(ActionEvent e, AbstractButton button, String restriction, boolean runAfterNotice,
			Action action, Runnable runner, Component owner, String title) {
		Component parent = owner != null ? owner : SwingUtilities.getWindowAncestor(button);
		String heading = title;
		if (heading == null) {
			Object name = action == null ? null : action.getValue(Action.NAME);
			heading = name != null ? name.toString() : button.getText();
		}
		JOptionPane.showMessageDialog(parent, restriction, heading, JOptionPane.INFORMATION_MESSAGE);
		if (runAfterNotice && runner != null) {
			runner.run();
		}
	}
}
