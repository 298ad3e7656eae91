package feature.derivatives;

import jfix.SecurityType;

/**
 * A request for the derivatives of an underlying: its conid and symbol, the derivative security
 * type and the exchange (null for all).
 */
public class DerivativeRequest {
	private final int conid;
	private final String underlying;
	private final SecurityType securityType;
	private final String exchange;

	private DerivativeRequest(int conid, String underlying, SecurityType securityType, String exchange) {
		this.conid = conid;
		this.underlying = underlying;
		this.securityType = securityType;
		this.exchange = exchange;
	}

	public static DerivativeRequest create(int conid, String underlying, SecurityType securityType, String exchange) {
		return new DerivativeRequest(conid, underlying, securityType, exchange);
	}

	/**
	 * @return The key of the derivative definitions of an underlying, e.g. "8314:IBM:OPT:20240119"
	 *         with "A" appended when the expiry is adjusted
	 */
	public static String build(int conid, String underlying, SecurityType securityType, String expiry, boolean adjusted) {
		StringBuilder key = new StringBuilder();
		key.append(conid).append(':').append(underlying).append(':').append(securityType == null ? "" : securityType.getCode());
		if (expiry != null) {
			key.append(':').append(expiry);
		}
		if (adjusted) {
			key.append(":A");
		}
		return key.toString();
	}

	public int getConid() {
		return conid;
	}

	public String getUnderlying() {
		return underlying;
	}

	public SecurityType getSecurityType() {
		return securityType;
	}

	public String getExchange() {
		return exchange;
	}

	/** @return The conid of the underlying, which the listing exchange ids of the definitions are compared to. */
	public int getExchangeId() {
		return conid;
	}

	@Override
	public String toString() {
		return build(conid, underlying, securityType, exchange, false);
	}
}
