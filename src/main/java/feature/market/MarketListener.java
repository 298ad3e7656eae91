package feature.market;

import jclient.Instrument2;
import jclient.record.KeepAlivePreference;

/**
 * Hears the market data of the contracts it is subscribed to (the EFP subscriptions); its context
 * says how the quotes it reads are kept.
 */
public interface MarketListener {
	/** How the quotes the listener reads are kept. */
	KeepAlivePreference getContext();

	/** The market data of the contract changed. */
	void onMarketData(Instrument2 contract);
}
