/*
 * Reacts to a balance check result on a BalanceWarningPanel's balance view. PASSED hides the view
 * and clears the validation alert only when config checks are disabled or the config is valid.
 * SKIPPED only hides the view, and any other status is shown through display.
 */
package jfa.ui;

import feature.models.checkbalance.BalanceCheckStatus;

import jalrotor.models.Callback;

import jclient.ClientApp;

class BalanceListener implements Callback<BalanceCheckStatus> {

	final BalanceWarningPanel panel;

	BalanceListener(final BalanceWarningPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute(final BalanceCheckStatus check) {
		if (check == BalanceCheckStatus.PASSED) {
			BalanceWarningPanel.getBalanceView(panel)
					.setVisible(false);
			if ((!BalanceWarningPanel.getValidationConfig()
					.isConfigCheckEnabled())
					|| BalanceWarningPanel.getTab(panel)
							.getValidationHandler()
							.isConfigValid()) {
				ClientApp.getInstance()
						.getWindowManager()
						.getValidationIndicator()
						.setAlertActive(false);
			}
		} else if (check == BalanceCheckStatus.SKIPPED) {
			BalanceWarningPanel.getBalanceView(panel)
					.setVisible(false);
		} else {
			BalanceWarningPanel.getBalanceView(panel)
					.display(check);
		}
	}

}
