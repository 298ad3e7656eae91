package jfix;

/**
 * The price a volatility order's reference price is taken from (FIX reference price type).
 */
public enum RefPriceType
{
	AVERAGE( "1"),
	BID_OR_ASK( "2");

	/** The type used when settings name none. */
	public static final RefPriceType DEFAULT = AVERAGE;

	private final String key;

	RefPriceType( String key)
	{
		this.key = key;
	}

	public String getKey() { return key; }

	/** The type of a key; DEFAULT for null or unknown keys. */
	public static RefPriceType fromKey( String key)
	{
		for (RefPriceType type : values())
		{
			if (type.key.equals( key))
			{
				return type;
			}
		}

		return DEFAULT;
	}
}
