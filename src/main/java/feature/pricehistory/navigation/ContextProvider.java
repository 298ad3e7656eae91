/*
 * Supplies the command registry with the instrument of the owning price history model, read
 * through the model's static accessor on every call.
 */
package feature.pricehistory.navigation;

import jclient.Instrument2;

import trader.common.CommandRegistry;

class ContextProvider implements CommandRegistry {
	final PriceHistoryModel navigator;

	ContextProvider(PriceHistoryModel host) {
		this.navigator = host;
	}

	@Override
	public Instrument2 getInstrument() {
		return PriceHistoryModel.contextOf(navigator);
	}
}
