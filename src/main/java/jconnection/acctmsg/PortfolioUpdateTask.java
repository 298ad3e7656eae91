/*
 * Runnable posted by PortfolioUpdateHandler that applies one PortfolioValueUpdate to the
 * PortfolioManager of the given PositionBooks when the executor runs it.
 */
package jconnection.acctmsg;

import jclient.PositionBooks;

import jfix.PortfolioValueUpdate;

import jutils.Log;

import portfolio.PortfolioManager;

//-----------------------------------------------------------------------
class PortfolioUpdateTask implements Runnable {
	//-----------------------------------------------------------------------
	final PositionBooks	     update;
	final PortfolioValueUpdate message;
	final PortfolioUpdateHandler owner;
	//-----------------------------------------------------------------------
	PortfolioUpdateTask(final PortfolioUpdateHandler owner, final PositionBooks update, final PortfolioValueUpdate message) {
		final Log[] records = PortfolioUpdateHandler.getCache();

		this.owner   = owner;
		this.update  = update;
		this.message = message;

		// Building a task can switch PortfolioUpdateHandler into its cached mode: when the Log
		// buffer is set, a new four-slot cache is installed for every handler.
		if(Log.getBuffer() != null) {
			PortfolioUpdateHandler.setCache(new Log[4]);
		}
	}
	//-----------------------------------------------------------------------
	@Override
	public void run() {
		final Log[]  records   = PortfolioUpdateHandler.getCache();
		final PortfolioManager portfolio = update.getPortfolio();

		// The portfolio is read at run time, not when the task is built; with no cache, a missing
		// portfolio ends the task without an update.
		if(records != null ? false : portfolio == null) {
			return;
		}

		portfolio.update(message);
	}
	//-----------------------------------------------------------------------
}
