package brokerage;

import ia.portfolio.PortfolioLock;

import jalrotor.models.Callback;

import jutils.Log;

/**
 * Finishes editing the portfolio once all positions are parsed and reports rejected items
 */
class PortfolioEditCallback implements Callback<PortfolioLock> {
	final BasketImporter owner;
	final String fileName;
	PortfolioEditCallback (BasketImporter parent, String fileName) {
		this.owner = parent;
		this.fileName = fileName;
	}
	/**
	 * Runs when the lock is released. The edit is finished before the lock is marked, and the
	 * dialog is queued only if something was rejected.
	 */
	@Override
	public void execute(PortfolioLock result) {
		owner.portfolio.finishEdit();
		
		result.markPositionEdited();
		// Report errors if any
		if (owner.getRejectedItems().length() > 0) {
			Log.invokeLater(new RejectionDialogTask(this));
		}
	}
}
