package talrenex.calc;

import feature.evrule.EconomicValueBuilder;

import jutils.Log;

/**
 * A price or value of a position, or why there is none: EMPTY (nothing to compute from),
 * UNAVAILABLE (market data missing), UNDEFINED (not computed), or an error of the evaluation that
 * built it. Double.MAX_VALUE stands for no value, as everywhere in the positions.
 */
public class Price {
	private static final int VALUE = 0;
	private static final int NONE = 1;
	private static final int NOT_AVAILABLE = 2;
	private static final int NOT_DEFINED = 3;

	public static final Price EMPTY = new Price(Double.MAX_VALUE, NONE, false);
	public static final Price UNAVAILABLE = new Price(Double.MAX_VALUE, NOT_AVAILABLE, false);
	public static final Price UNDEFINED = new Price(Double.MAX_VALUE, NOT_DEFINED, false);
	public static final Price ZERO = new Price(0);

	private final double m_value;
	private final int m_state;
	private final boolean m_error;
	private final Price m_dailyChange;

	private Price(double value, int state, boolean error) {
		m_value = value;
		m_state = state;
		m_error = error;
		m_dailyChange = null;
	}

	/** A P&L and the part of it that the current day made. */
	public Price(double value, Price dailyChange) {
		m_value = value;
		m_state = VALUE;
		m_error = false;
		m_dailyChange = dailyChange;
	}

	public Price(double value) {
		this(value, VALUE, false);
	}

	/** The result of an economic value evaluation, with its error if it failed. */
	public Price(EconomicValueBuilder builder) {
		this(builder.value(), VALUE, builder.hasError());
	}

	public static boolean isValid(Price price) {
		return price != null && price.hasValue();
	}

	/** The number held, whatever its state. */
	public double getRawValue() { return m_value; }

	/** The value, or Double.MAX_VALUE when there is none. */
	public double getValue() { return hasValue() ? m_value : Double.MAX_VALUE; }
	/** A market value held as a price (PortfolioRecord.getValues): its amount, as getValue. */
	public double getMarketValue() { return getValue(); }
	public double value() { return getValue(); }
	public double getPrice() { return getValue(); }
	/** An amount held as a price (a P&L, its day's change): its value, as getValue. */
	public double getAmount() { return getValue(); }
	/** The day's change of a P&L; EMPTY for a price that carries none. */
	public Price getDailyChange() { return m_dailyChange != null ? m_dailyChange : EMPTY; }

	public boolean hasValue() { return m_state == VALUE && !m_error && Log.isValid(m_value); }
	public boolean isInvalid() { return !hasValue(); }
	public boolean hasError() { return m_error; }
	public boolean isEmpty() { return m_state == NONE; }
	public boolean isUnavailable() { return m_state == NOT_AVAILABLE; }

	@Override
	public String toString() {
		return hasValue() ? String.valueOf(m_value) : m_error ? "error" : m_state == NONE ? "empty" : m_state == NOT_AVAILABLE ? "unavailable" : "undefined";
	}
}
