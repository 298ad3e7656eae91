package jclient;

import jfix.FixWriter;
import jfix.OrderRequest;
import jfix.SecurityType;

/**
 * An order for one leg of a combo on one exchange, sent to learn whether the exchange takes the
 * leg: the leg's name (its symbol), security type and contract id (0 when not known yet). The
 * account is set after the request is made.
 */
public class LegRequest extends OrderRequest
{
	private final String exchange;
	private final String legName;
	private final SecurityType secType;
	private final int conid;
	private volatile String account;

	public LegRequest(String exchange, String legName, SecurityType secType, int conid) {
		super(null);
		this.exchange = exchange;
		this.legName = legName;
		this.secType = secType;
		this.conid = conid;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Override
	public String getAccount() {
		return account;
	}

	@Override
	public String getSymbol() {
		return legName;
	}

	/**
	 * The order's fields, with the symbol the leg's name, then the account, security type,
	 * exchange and contract id of the leg.
	 */
	@Override
	public void encode(StringBuffer sb) {
		super.encode(sb);
		FixWriter.appendTag(sb, 1, account);
		FixWriter.appendTag(sb, 167, secType == null ? null : secType.getCode());
		FixWriter.appendTag(sb, 207, exchange == null || exchange.isEmpty() ? null : exchange);
		if (conid > 0) {
			FixWriter.appendInt(sb, 48, conid);
		}
	}
}
