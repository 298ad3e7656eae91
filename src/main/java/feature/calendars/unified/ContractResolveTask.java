package feature.calendars.unified;

import java.util.Map;
import java.util.function.BiConsumer;

import jclient.Instrument2;

/**
 * Goes on, on the event thread, with the contracts that were all known already: their
 * underlyings are resolved next.
 */
final class ContractResolveTask implements Runnable {
	private final Map<Integer, Instrument2> contractsById;
	private final BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> action;

	ContractResolveTask(Map<Integer, Instrument2> contractsById, BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> action) {
		this.contractsById = contractsById;
		this.action = action;
	}

	@Override
	public void run() {
		CalendarEventUtils.runExchangeResolution(contractsById, action);
	}
}
