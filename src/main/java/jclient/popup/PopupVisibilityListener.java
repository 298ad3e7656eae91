/*
 * Ties a popup menu's show and close events to a RightClickButtonsPanel: a shown popup queues a
 * PopupShownRunnable, and a closed or cancelled one calls popupClosed on the panel.
 */
package jclient.popup;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupVisibilityListener implements PopupMenuListener {
	final RightClickButtonsPanel panel;

	PopupVisibilityListener(RightClickButtonsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		
		if (ModeFlags.getFlag() != 0) {
			JPopupMenu popupMenu = (JPopupMenu) e.getSource();
			// A popup carrying the switch_to_heavyweight client property triggers neither the
			// shown runnable nor, below, the close handling.
			if (popupMenu.getClientProperty("switch_to_heavyweight") != null) {
				return;
			}

			// invokeLater runs the runnable on the event dispatch thread after the events already
			// queued, not while the popup is still becoming visible.
			SwingUtilities.invokeLater(
					new PopupShownRunnable(this));
		}
	}

	@Override
	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
		if (ModeFlags.getState() == 0) {
			if (((JPopupMenu) e.getSource())
					.getClientProperty("switch_to_heavyweight") != null) {
				return;
			}
			RightClickButtonsPanel.popupClosed(panel);
		}
	}

	@Override
	public void popupMenuCanceled(PopupMenuEvent e) {
		// Cancellation calls popupClosed without checking the client property or the mode.
		RightClickButtonsPanel.popupClosed(panel);
	}
}
