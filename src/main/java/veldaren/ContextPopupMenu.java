package veldaren;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuListener;

/**
 * Context menu of a table or a panel. destroy() empties it and drops its listeners once the owner
 * goes away.
 */
public class ContextPopupMenu extends JPopupMenu {

	public void destroy() {
		setVisible(false);
		for (Component c : getComponents()) {
			if (c instanceof JMenuItem) {
				final JMenuItem item = (JMenuItem) c;
				item.setAction(null);
				for (java.awt.event.ActionListener l : item.getActionListeners()) {
					item.removeActionListener(l);
				}
			}
		}
		removeAll();
		for (PopupMenuListener l : getPopupMenuListeners()) {
			removePopupMenuListener(l);
		}
		setInvoker(null);
	}

	/** Theme keys are prefixes for UIManager keys; the menu takes its theme's background. */
	public void setThemeKey(String aKey) {
		setBackground(UIManager.getColor(aKey + "PopupMenu.background"));
	}
}
