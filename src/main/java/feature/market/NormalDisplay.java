package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes as they come, grouped.
 */
public class NormalDisplay extends MarketDataProvider {
	public NormalDisplay(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
		super(instrument, topView, keepAlive);
	}

	@Override
	public String format(int size) {
		return QuantityFormats.WHOLE.format(size);
	}
}
