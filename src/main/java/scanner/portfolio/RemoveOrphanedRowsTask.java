package scanner.portfolio;

/**
 * Runs once the presenter listens to the portfolio: the first position section gets the
 * placeholder above it, and the table is told.
 */
class RemoveOrphanedRowsTask implements Runnable {
	final ScannerPortfolioPresenter presenter;

	RemoveOrphanedRowsTask(ScannerPortfolioPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		ScannerPortfolioPresenter.accessRemoveOrphanedRows(presenter);
		ScannerPortfolioPresenter.accessNotifyDataChanged(presenter);
	}
}
