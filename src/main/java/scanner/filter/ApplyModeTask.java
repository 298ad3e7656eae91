package scanner.filter;

/** Shows the fields of the market cap row's mode, once the events of the pick are through. */
class ApplyModeTask implements Runnable {

	final MarketCapFilter filter;

	ApplyModeTask(MarketCapFilter filter) {
		this.filter = filter;
	}

	@Override
	public void run() {
		MarketCapFilter.runApplyMode(filter);
	}
}
