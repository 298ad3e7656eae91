package feature.calendars.unified;

import java.util.Map;
import java.util.function.BiConsumer;

import jclient.Instrument2;

/**
 * Hands the contracts on, on the event thread, with their underlyings by id, when all the
 * underlyings were known already.
 */
final class ExchangeResolveTask implements Runnable {
	private final BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> action;
	private final Map<Integer, Instrument2> contractsById;
	private final Map<Integer, Instrument2> underlyingsById;

	ExchangeResolveTask(BiConsumer<Map<Integer, Instrument2>, Map<Integer, Instrument2>> action,
			Map<Integer, Instrument2> contractsById, Map<Integer, Instrument2> underlyingsById) {
		this.action = action;
		this.contractsById = contractsById;
		this.underlyingsById = underlyingsById;
	}

	@Override
	public void run() {
		action.accept(contractsById, underlyingsById);
	}
}
