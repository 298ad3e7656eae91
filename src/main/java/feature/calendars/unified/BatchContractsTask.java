package feature.calendars.unified;

/**
 * Hands the contracts of a batch on, on the event thread: the underlying contracts that were asked
 * for, with the contracts by id that the batch resolved.
 */
final class BatchContractsTask implements Runnable {
	private final DataBatchListenerWithMap listener;

	BatchContractsTask(DataBatchListenerWithMap listener) {
		this.listener = listener;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		listener.action.accept(listener.bboContracts, listener.contractsById);
	}
}
