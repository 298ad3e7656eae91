package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes of a currency pair in units of the base currency, grouped.
 */
public class FxNormalDisplay extends MarketDataProvider {
	public FxNormalDisplay(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
		super(instrument, topView, keepAlive);
	}

	@Override
	public String format(int size) {
		return QuantityFormats.WHOLE.format(size);
	}
}
