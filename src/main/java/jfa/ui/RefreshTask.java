/*
 * Runnable bound to a BalanceWarningPanel. Each run clears the validation alert, then asks the
 * panel tab's validation handler to refresh. The completed flag is volatile so other threads read
 * its latest value, and the static helpers expose the panel's tab and balance view.
 */
package jfa.ui;

import feature.models.checkbalance.BalanceStatusPanel;

import jclient.ClientApp;

class RefreshTask implements Runnable {

	final BalanceWarningPanel panel;
	private volatile boolean completed;

	RefreshTask(final BalanceWarningPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		ClientApp.getInstance().getWindowManager()
				.getValidationIndicator()
				.setAlertActive(false);
		BalanceWarningPanel.getTab(panel)
				.getValidationHandler()
				.refresh();
	}

	/** Runs the refresh on the calling thread. */
	void refresh() {
		run();
	}

	boolean isCompleted() {
		return completed;
	}

	static void setCompleted(final RefreshTask task, final boolean completed) {
		task.completed = completed;
	}

	static AdvisorTab getParent(final RefreshTask task) {
		return BalanceWarningPanel.getTab(task.panel);
	}

	static BalanceStatusPanel getBalanceView(final RefreshTask task) {
		return BalanceWarningPanel.getBalanceView(task.panel);
	}

}
