package feature.selector.menu;

import java.awt.Component;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A menu under a component with one choice: choosing it tells the listener OK; closing the menu
 * without choosing tells it cancel.
 */
public final class MenuSelector {
	private MenuSelector() {
	}

	/**
	 * @param text the choice; null for the look and feel's OK text
	 */
	public static void show(Component owner, final OkCancelListener listener, String text) {
		JPopupMenu menu = new JPopupMenu();
		JMenuItem choice = new JMenuItem(text != null ? text : UIManager.getString("OptionPane.okButtonText"));
		choice.addActionListener(e -> listener.onOK());
		menu.add(choice);
		menu.addPopupMenuListener(new PopupMenuListener() {
			@Override
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
			}

			@Override
			public void popupMenuCanceled(PopupMenuEvent e) {
				listener.onCancel();
			}
		});
		menu.show(owner, 0, owner.getHeight());
	}
}
