package feature.clearing;

/**
 * Clears the popup window of the owner's popup.
 * 
 */

class ClearingDisposeTask implements Runnable {
	final ClearingDisposer owner;

	ClearingDisposeTask(final ClearingDisposer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Only the popup's window reference is cleared. The popup itself stays referenced.
		ClearingComboPopup.setPopupWindowOf(owner.popup, null);
	}
}
