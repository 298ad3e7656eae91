package jfa.ui;

import jclient.ClientApp;

/**
 * Clears the validation alert first, then refreshes the handler's details view.
 */
class RefreshTask implements Runnable {

	final BalanceWarningPanel panel;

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

}
