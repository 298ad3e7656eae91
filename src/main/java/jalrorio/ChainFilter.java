package jalrorio;

import java.util.Arrays;

import elrelin.DataRecord;

/**
 * Which contracts of an option chain are kept: those whose symbol, expiry, right, strike,
 * exchange and trading class are among the values chosen for each. A filter without values
 * (null) keeps every contract.
 */
public class ChainFilter
{
	private String[] symbols;
	private String[] expiries;
	private String[] rights;
	private Double[] strikes;
	private String[] exchanges;
	private String[] tradingClasses;

	public ChainFilter(String[] symbols, String[] expiries, Double[] strikes) {
		this.symbols = symbols;
		this.expiries = expiries;
		this.strikes = strikes;
	}

	public String[] getSymbols() {
		return symbols;
	}

	public String[] getExpiries() {
		return expiries;
	}

	public Double[] getStrikes() {
		return strikes;
	}

	/**
	 * Sets the values of each filter. With reset, a filter given as null keeps every contract;
	 * without it, a null filter stays as it is. With notify, the listener (if any) is run once
	 * the values are set.
	 */
	public void setFilter(String[] symbolValues, String[] expiryValues, String[] rightValues, Object[] strikeValues,
			String[] exchangeValues, String[] classValues, boolean reset, boolean notify, Runnable listener)
	{
		if (symbolValues != null || reset) {
			symbols = symbolValues;
		}
		if (expiryValues != null || reset) {
			expiries = expiryValues;
		}
		if (rightValues != null || reset) {
			rights = rightValues;
		}
		if (strikeValues != null || reset) {
			strikes = strikeValues == null ? null : toStrikes(strikeValues);
		}
		if (exchangeValues != null || reset) {
			exchanges = exchangeValues;
		}
		if (classValues != null || reset) {
			tradingClasses = classValues;
		}
		if (notify && listener != null) {
			listener.run();
		}
	}

	/** True when every filter keeps the contract. */
	public boolean accepts(DataRecord contract) {
		return matches(symbols, contract.getSymbol())
				&& matches(expiries, contract.getExpiry())
				&& matches(rights, contract.getRight() == 0 ? null : String.valueOf(contract.getRight()))
				&& matchesStrike(contract.getStrike())
				&& matches(exchanges, contract.getExchange())
				&& matches(tradingClasses, contract.getTradingClass());
	}

	private boolean matchesStrike(double strike) {
		if (strikes == null) {
			return true;
		}
		for (Double value : strikes) {
			if (value != null && Double.compare(value.doubleValue(), strike) == 0) {
				return true;
			}
		}
		return false;
	}

	private static boolean matches(String[] values, String value) {
		return values == null || Arrays.asList(values).contains(value);
	}

	private static Double[] toStrikes(Object[] values) {
		Double[] result = new Double[values.length];
		for (int i = 0; i < values.length; i++) {
			result[i] = values[i] instanceof Number ? Double.valueOf(((Number) values[i]).doubleValue()) : null;
		}
		return result;
	}
}
