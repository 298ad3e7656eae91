package scanner.portfolio;

/**
 * Runs when the presenter's market data timer goes off: an observed section is refreshed so its
 * rows show the market data that came in, and the table is told.
 */
class MarketDataRefreshTask implements Runnable {
	final ScannerPortfolioPresenter presenter;

	MarketDataRefreshTask(ScannerPortfolioPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		if (!ScannerPortfolioPresenter.accessObserving(presenter)) {
			return;
		}
		ScannerPortfolioPresenter.accessCurrentSection(presenter).refresh();
		ScannerPortfolioPresenter.accessNotifyDataChanged(presenter);
	}
}
