package jclient.page;

import jutils.thread.AsyncCallback;

class PageEventListener extends AsyncCallback<RowIndex> {
	PageEventListener(final PortfolioTableModel page) {
		this.page = page;
	}

	/**
	 * Each changed row is refreshed in the model given at construction.
	 */
	public void handle(final RowIndex pe) {
		PortfolioTableModel.refreshRowOf(page, pe);
	}
	
	final PortfolioTableModel page;
}
