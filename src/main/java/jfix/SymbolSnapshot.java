package jfix;

/**
 * The contract an option model is computed for: its symbol and security type.
 */
public class SymbolSnapshot
{
	private final String symbol;
	private final SecurityType secType;

	public SymbolSnapshot( String symbol, SecurityType secType)
	{
		this.symbol = symbol;
		this.secType = secType == null ? SecurityType.UNKNOWN : secType;
	}

	public String getSymbol() { return symbol; }

	public SecurityType getSecType() { return secType; }

	@Override
	public String toString() { return symbol + " " + secType; }
}
