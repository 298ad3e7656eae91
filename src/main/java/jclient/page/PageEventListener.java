package jclient.page;

import jutils.thread.AsyncCallback;

class PageEventListener extends AsyncCallback<PageEvent> {
	PageEventListener(final PortfolioTableModel page) {
		this.page = page;
	}

	/**
	 * Each page event is applied to the model given at construction.
	 */
	public void handle(final PageEvent pe) {
		PortfolioTableModel.applyPageEvent(page, pe);
	}
	
	final PortfolioTableModel page;
}
