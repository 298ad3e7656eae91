package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes of a currency pair as market makers quote them: in millions of the base currency.
 */
public class FxMarketMakerDisplay extends MarketDataProvider {
	private static final double MILLION = 1000000D;

	public FxMarketMakerDisplay(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
		super(instrument, topView, keepAlive);
	}

	@Override
	public String format(int size) {
		return QuantityFormats.FRACTIONAL.format(size / MILLION);
	}
}
