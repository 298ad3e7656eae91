package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jmarketrules.QuantityFormats;

/**
 * Sizes shown as face value: the size times the contract's multiplier, in full or, in the short
 * form, in thousands with a K.
 */
public class MarketPriceCalculator extends MarketDataProvider {
	private static final double THOUSAND = 1000D;

	private final boolean m_short;

	public MarketPriceCalculator(Instrument2 instrument, TopView topView, KeepAlivePreference keepAlive, boolean shortForm) {
		super(instrument, topView, keepAlive);
		m_short = shortForm;
	}

	public boolean isShort() { return m_short; }

	/** The face value of an amount of contracts. */
	public double convert(double amount) {
		return amount * Math.max(1, getInstrument().getMultiplier());
	}

	@Override
	public String format(int size) {
		double value = convert(size);
		return m_short ? format(value) : QuantityFormats.WHOLE.format(value);
	}

	/** A face value in thousands with a K; text that is no number is returned as it is. */
	public static String format(String value) {
		try {
			return format(Double.parseDouble(value.trim().replace(",", "")));
		} catch (NumberFormatException | NullPointerException e) {
			return value;
		}
	}

	private static String format(double value) {
		return QuantityFormats.FRACTIONAL.format(value / THOUSAND) + "K";
	}
}
