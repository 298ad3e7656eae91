/*
 * Stores the rate for one currency pair in a shared PairRates holder and registers it with the
 * manager. The outer callback receives the full holder only when the holder's size matches the
 * number of requested pairs.
 */
package portfolio.model;

import java.util.Set;

import jalrotor.models.Callback;

import jclient.PairRate;

import jutils.Log;

class CurrencyPairResultListener implements Callback<PairRate> {
	final PairRates resultsByPair;
	final String pair;
	final Set pairs;
	final Callback callback;
	final IdealModelsManager idealModelsManager;

	CurrencyPairResultListener(IdealModelsManager mManager,
			PairRates resultsByPair, String pair, Set pairs,
			Callback callback) {
		this.idealModelsManager = mManager;
		this.resultsByPair = resultsByPair;
		this.pair = pair;
		this.pairs = pairs;
		this.callback = callback;
	}

	@Override
	public void execute(PairRate rate) {
		Log[] logs = ModelGuard.getLogs();
		this.idealModelsManager.registerRate(rate);
		this.resultsByPair.put(this.pair, rate);
		Log.log("###Result currency pairs " + this.resultsByPair);
		// With non-null logs, if three pairs were requested, the first two results return early
		// and only the third reaches the outer callback. With null logs the target stays this
		// listener.
		Callback target = this;
		if (logs != null) {
			// wait until every requested pair has a result
			if (this.resultsByPair.size() != this.pairs.size()) {
				return;
			}
			target = this.callback;
		}
		target.execute(this.resultsByPair);
	}
}
