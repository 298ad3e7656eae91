package jfix;

/**
 * Identifies one derivative definition within a definition list: the underlying's contract id,
 * the exchange (tag 100), the trading class, the multiplier and the underlying symbol.
 */
public final class DerivativeKey
{
	private final int conid;
	private final String exchange;
	private final String tradingClass;
	private final String multiplier;
	private final String underlying;

	public DerivativeKey( int conid, String exchange, String tradingClass, String multiplier, String underlying)
	{
		this.conid = conid;
		this.exchange = exchange;
		this.tradingClass = tradingClass;
		this.multiplier = multiplier;
		this.underlying = underlying;
	}

	public int getConid() { return conid; }

	public String getExchange() { return exchange; }

	public String getTradingClass() { return tradingClass; }

	public String getMultiplier() { return multiplier; }

	public String getUnderlying() { return underlying; }

	/** The same definition on another exchange. */
	public DerivativeKey withExchange( String otherExchange)
	{
		return new DerivativeKey( conid, otherExchange, tradingClass, multiplier, underlying);
	}

	/** The definition without its exchange: conid/tradingClass/multiplier/underlying. */
	public String getDefinitionKey()
	{
		return conid + "/" + text( tradingClass) + "/" + text( multiplier) + "/" + text( underlying);
	}

	private static String text( String value)
	{
		return value == null ? "" : value;
	}

	@Override
	public boolean equals( Object obj)
	{
		if (!(obj instanceof DerivativeKey))
		{
			return false;
		}

		DerivativeKey other = (DerivativeKey)obj;

		return conid == other.conid  &&  text( exchange).equals( text( other.exchange))  &&  getDefinitionKey().equals( other.getDefinitionKey());
	}

	@Override
	public int hashCode()
	{
		return 31 * getDefinitionKey().hashCode() + text( exchange).hashCode();
	}

	@Override
	public String toString()
	{
		return getDefinitionKey() + "@" + text( exchange);
	}
}
