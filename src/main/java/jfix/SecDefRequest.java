package jfix;

/**
 * Asks for the security definitions (FIX message type c) of a symbol and type, on an exchange
 * (blank for all) or for one contract id (0 for any).
 */
public class SecDefRequest extends FixRequest
{
	/** The FIX message type of security definition requests. */
	public static final String MESSAGE_TYPE = "c";

	private final String symbol;
	private final SecurityType type;
	private final String exchange;
	private final int conid;

	public SecDefRequest( String symbol, SecurityType type, String exchange, int conid)
	{
		this.symbol = symbol;
		this.type = type;
		this.exchange = exchange;
		this.conid = conid;
	}

	public String getSymbol() { return symbol; }

	public SecurityType getType() { return type; }

	@Override
	public void encode( StringBuffer sb)
	{
		FixWriter.appendTag( sb, 35, MESSAGE_TYPE);
		FixWriter.appendInt( sb, 320, getRequestId());
		FixWriter.appendTag( sb, 55, symbol);
		FixWriter.appendTag( sb, 167, type == null ? null : type.getCode());

		if (!FixUtil.isBlank( exchange))
		{
			FixWriter.appendTag( sb, 207, exchange);
		}

		if (conid > 0)
		{
			FixWriter.appendInt( sb, 6008, conid);
		}
	}
}
