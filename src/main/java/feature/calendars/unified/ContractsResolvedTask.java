package feature.calendars.unified;

/**
 * Goes on, on the event thread, with the contracts that a batch resolved: their underlyings are
 * resolved next.
 */
final class ContractsResolvedTask implements Runnable {
	private final DataBatchListener listener;

	ContractsResolvedTask(DataBatchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		CalendarEventUtils.runExchangeResolution(listener.contractsById, listener.action);
	}
}
