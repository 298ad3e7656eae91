package feature.derivatives;

import elrelin.BatchDefinition;

import jfix.DerivativeKey;
import jfix.ExpiryPair$ExpiryType;
import jfix.OptionRight;
import jfix.SecurityType;

import jmarketrules.MarketRules;

import optionmodel.Expiry;

/**
 * One derivative of a request: its definition, expiry, strike and right. Derivatives sort by
 * trading class, expiry, strike and right.
 */
public class DerivativeEntry implements Comparable<DerivativeEntry> {
	private final DerivativeRequest request;
	private final DerivativeKey key;
	private final BatchDefinition definition;
	private final Expiry expiry;
	private final ExpiryPair$ExpiryType expiryType;
	private final Double strike;
	private final OptionRight right;
	private final String currency;
	private final MarketRules marketRules;
	private final SecurityType securityType;

	public DerivativeEntry(DerivativeRequest request, DerivativeKey key, BatchDefinition definition, Expiry expiry,
			ExpiryPair$ExpiryType expiryType, Double strike, OptionRight right, String currency, MarketRules marketRules,
			SecurityType securityType) {
		this.request = request;
		this.key = key;
		this.definition = definition;
		this.expiry = expiry;
		this.expiryType = expiryType;
		this.strike = strike;
		this.right = right;
		this.currency = currency;
		this.marketRules = marketRules;
		this.securityType = securityType;
	}

	public DerivativeRequest getRequest() {
		return request;
	}

	public DerivativeKey getKey() {
		return key;
	}

	public BatchDefinition getDefinition() {
		return definition;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	public ExpiryPair$ExpiryType getExpiryType() {
		return expiryType;
	}

	public Double getStrike() {
		return strike;
	}

	public OptionRight getRight() {
		return right;
	}

	public String getCurrency() {
		return currency;
	}

	public MarketRules getMarketRules() {
		return marketRules;
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	@Override
	public int compareTo(DerivativeEntry other) {
		int result = compare(key.getTradingClass(), other.key.getTradingClass());
		if (result == 0) {
			result = expiry.compareTo(other.expiry);
		}
		if (result == 0) {
			result = Double.compare(strike, other.strike);
		}
		if (result == 0) {
			result = right.compareTo(other.right);
		}
		return result;
	}

	private static int compare(String a, String b) {
		return a == null ? (b == null ? 0 : -1) : (b == null ? 1 : a.compareTo(b));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof DerivativeEntry && compareTo((DerivativeEntry) o) == 0;
	}

	@Override
	public int hashCode() {
		return 31 * (31 * expiry.hashCode() + strike.hashCode()) + right.hashCode();
	}

	@Override
	public String toString() {
		return key.getUnderlying() + " " + expiry + " " + strike + " " + right;
	}
}
