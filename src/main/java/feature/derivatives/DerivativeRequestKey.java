package feature.derivatives;

import java.util.Objects;

import jfix.SecurityType;

/**
 * Identifies a subscription for the derivatives of an underlying: its conid, symbol, security type
 * and exchange. Equal keys share one subscription.
 */
public final class DerivativeRequestKey {
	private final int conid;
	private final String symbol;
	private final SecurityType secType;
	private final String exchange;

	private DerivativeRequestKey(int conid, String symbol, SecurityType secType, String exchange) {
		this.conid = conid;
		this.symbol = symbol;
		this.secType = secType;
		this.exchange = exchange;
	}

	public static DerivativeRequestKey of(int conid, String symbol, SecurityType secType, String exchange) {
		return new DerivativeRequestKey(conid, symbol, secType, exchange);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DerivativeRequestKey)) {
			return false;
		}
		DerivativeRequestKey other = (DerivativeRequestKey) obj;
		return conid == other.conid && Objects.equals(symbol, other.symbol) && Objects.equals(secType, other.secType)
				&& Objects.equals(exchange, other.exchange);
	}

	@Override
	public int hashCode() {
		return Objects.hash(conid, symbol, secType, exchange);
	}

	@Override
	public String toString() {
		return conid + ":" + symbol + ":" + secType + ":" + exchange;
	}

	public int getConid() {
		return conid;
	}

	public String getSymbol() {
		return symbol;
	}

	public SecurityType getSecType() {
		return secType;
	}

	public String getExchange() {
		return exchange;
	}
}
