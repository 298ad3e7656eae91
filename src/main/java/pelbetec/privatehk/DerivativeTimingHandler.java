package pelbetec.privatehk;

import feature.derivatives.DerivativeCache;
import feature.derivatives.DerivativeCacheCallback;
import feature.derivatives.RowFilter;

import jclient.Instrument2;

/**
 * Times a derivative cache request of a simulation action: when the answer (or the failure)
 * comes, the action's output gets how long it took since the request, how many derivatives came
 * and how many of them every filter accepts.
 */
class DerivativeTimingHandler implements DerivativeCacheCallback {
	private final PrivateHotkeyAction action;
	private final long requestTime;
	private final RowFilter[] filters;

	DerivativeTimingHandler(PrivateHotkeyAction action, long requestTime, RowFilter[] filters) {
		this.action = action;
		this.requestTime = requestTime;
		this.filters = filters;
	}

	@Override
	public void onReceived(DerivativeCache cache) {
		int accepted = 0;
		for (Instrument2 contract : cache.getContracts()) {
			if (accepts(contract)) {
				accepted++;
			}
		}
		action.getOutput().writeLine(cache.getContracts().size() + " derivatives, " + accepted + " filtered, in " + elapsed() + " ms");
	}

	@Override
	public void onFailed(String error) {
		action.getOutput().writeLine("derivative request failed after " + elapsed() + " ms: " + error);
	}

	private boolean accepts(Instrument2 contract) {
		for (RowFilter filter : filters) {
			if (contract.getDefinition() == null || !filter.accept(contract.getDefinition())) {
				return false;
			}
		}
		return true;
	}

	private long elapsed() {
		return System.currentTimeMillis() - requestTime;
	}
}
