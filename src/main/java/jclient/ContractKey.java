package jclient;

import java.util.Objects;

/**
 * The key of a contract in maps of series and values: its contract id and exchange. NONE stands
 * for "no contract".
 */
public final class ContractKey
{
	public static final ContractKey NONE = new ContractKey(0, "");

	private final int conid;
	private final String exchange;

	public ContractKey(int conid, String exchange) {
		this.conid = conid;
		this.exchange = exchange == null ? "" : exchange;
	}

	/**
	 * Whether the key names no contract: null, NONE, or no contract id.
	 */
	public static boolean isInvalid(ContractKey key) {
		return key == null || key.conid <= 0;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof ContractKey)) {
			return false;
		}
		ContractKey other = (ContractKey) o;
		return conid == other.conid && exchange.equals(other.exchange);
	}

	@Override
	public int hashCode() {
		return Objects.hash(conid, exchange);
	}

	@Override
	public String toString() {
		return exchange.isEmpty() ? Integer.toString(conid) : conid + "@" + exchange;
	}
}
