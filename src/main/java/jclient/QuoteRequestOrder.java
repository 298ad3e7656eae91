package jclient;

import jfix.FixRequest;
import jfix.FixWriter;
import jfix.SecurityType;

/**
 * A request for quotes (FIX message type R) on a contract: its contract id, security type and
 * local symbol.
 */
public class QuoteRequestOrder extends FixRequest
{
	/** The FIX message type of quote requests. */
	public static final String MESSAGE_TYPE = "R";

	private volatile int conid;
	private volatile SecurityType secType;
	private volatile String localSymbol;

	public void setConid(int conid) {
		this.conid = conid;
	}

	public void setSecType(SecurityType secType) {
		this.secType = secType;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	/**
	 * The message type, the request id, the local symbol (55), the security type (167) and the
	 * contract id (6008, when known).
	 */
	@Override
	public void encode(StringBuffer sb) {
		FixWriter.appendTag(sb, 35, MESSAGE_TYPE);
		FixWriter.appendInt(sb, REQUEST_ID_TAG, getRequestId());
		FixWriter.appendTag(sb, 55, localSymbol);
		FixWriter.appendTag(sb, 167, secType == null ? null : secType.getCode());
		if (conid > 0) {
			FixWriter.appendInt(sb, 6008, conid);
		}
	}
}
