package jclient;

import jutils.Log;

import trader.common.data.ContractCallback;

/**
 * Resolves an instrument that has no contract id yet: the callback gets the instrument once its
 * details are loaded (the contract's definition arrived).
 */
public class ContractQueryService
{
	private final Instrument2 instrument;

	public ContractQueryService(Instrument2 instrument) {
		this.instrument = instrument;
	}

	/**
	 * @param query the key the instrument is resolved under (ContractQueries.pendingQuery)
	 */
	public void query(String query, ContractCallback callback) {
		Log.debug("Resolving " + query);
		instrument.getDetails().whenLoaded(() -> callback.onContract(instrument));
	}
}
