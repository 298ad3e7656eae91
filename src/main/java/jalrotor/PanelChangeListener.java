/*
 * On each tab change, repaints the panel's root pane. It then queues the panel's refresh task on
 * the Swing event thread, provided the tabbed pane exists or the dimension cache is set.
 */
package jalrotor;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.Log;

class PanelChangeListener implements ChangeListener {
	final AccountPanel2 panel;

	PanelChangeListener(AccountPanel2 accountpanel2) {
		panel = accountpanel2;
	}

	@Override
	public void stateChanged(ChangeEvent arg0) {
		final Log[] l = AccountEventAdapter.getDimensionCache();
		// The repaint happens now, while invokeLater defers the refresh until the current event
		// has finished.
		AccountPanel2.repaintRootPaneOf(panel, true);
		if(l!=null || (AccountPanel2.getTabbedPane(panel) != null))
			SwingUtilities.invokeLater(AccountPanel2.
			getRefreshTask(panel));
	}
}
