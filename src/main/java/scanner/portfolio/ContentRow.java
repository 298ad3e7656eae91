package scanner.portfolio;

/**
 * Runs once the presenter listens to the portfolio: the first position section gets the
 * placeholder above it, and the table is told.
 */
class ContentRow implements Runnable {
	final ScannerPortfolioPresenter presenter;

	ContentRow(ScannerPortfolioPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		ScannerPortfolioPresenter.accessRemoveOrphanedRows(presenter);
		ScannerPortfolioPresenter.accessNotifyDataChanged(presenter);
	}
}
