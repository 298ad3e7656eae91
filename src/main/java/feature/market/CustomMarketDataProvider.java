package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes in the short custom form: thousands as "K" and millions as "M", e.g. 2500000 as "2.5M".
 */
public class CustomMarketDataProvider extends MarketDataProvider {
	private static final int THOUSAND = 1000;
	private static final int MILLION = 1000000;

	public CustomMarketDataProvider(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive) {
		super(instrument, topView, keepAlive);
	}

	@Override
	public String format(int size) {
		return formatCustom(size);
	}

	public static String formatCustom(int size) {
		int abs = Math.abs(size);
		if (abs >= MILLION) {
			return QuantityFormats.FRACTIONAL.format(size / (double) MILLION) + "M";
		}
		if (abs >= THOUSAND) {
			return QuantityFormats.FRACTIONAL.format(size / (double) THOUSAND) + "K";
		}
		return QuantityFormats.WHOLE.format(size);
	}
}
