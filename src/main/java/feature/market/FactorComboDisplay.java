package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes of a combo with a factor, shown multiplied by the factor.
 */
public class FactorComboDisplay extends MarketDataProvider {
	public FactorComboDisplay(Instrument2 instrument, KeepAlivePreference keepAlive) {
		super(instrument, TopView.NONE, keepAlive);
	}

	@Override
	public String format(int size) {
		Instrument2 instrument = getInstrument();
		double factor = instrument.hasFactor() ? instrument.getFactor().getValue() : 1D;
		return QuantityFormats.FRACTIONAL.format(size * factor);
	}
}
