package feature.clearing;

import twslaunch.jutils.ObjectChecks;
import twslaunch.trader.common.AccountSearchListener;

/**
 * Releases the popup window of the clearing popup when destroyed.
 * 
 */

class ClearingDisposer implements AccountSearchListener {
	final ClearingComboPopup popup;

	ClearingDisposer(final ClearingComboPopup popup) {
		this.popup = popup;
	}

	/**
	 * The window is cleared by ClearingDisposeTask through ObjectChecks.execute, not directly
	 * here.
	 */
	@Override
	public void destroy() {
		ObjectChecks.execute(new ClearingDisposeTask(this));
	}
}
