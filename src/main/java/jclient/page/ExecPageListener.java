/*
 * Asynchronous callback that forwards each delivered RefreshType to the onRefresh method of the
 * table model given at construction.
 */
package jclient.page;

import talrenex.RefreshType;

import jutils.thread.AsyncCallback;

class ExecPageListener extends AsyncCallback<RefreshType> {
	ExecPageListener(final PortfolioTableModel page) {
		this.page = page;
	}

	public void handle(final RefreshType r) {
		page.onRefresh(r);
	}
	
	final PortfolioTableModel page;
}
