package feature.configure.data_holders.layout;

import javax.swing.SwingUtilities;

/**
 * Applies a change of the column selector to the panel, on the event thread.
 */
class RefreshTask implements Runnable {
	private final ColumnConfigPanel panel;

	RefreshTask(ColumnConfigPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(this);
			return;
		}
		panel.refreshFromSelector();
	}
}
