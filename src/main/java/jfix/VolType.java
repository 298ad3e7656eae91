package jfix;

/**
 * How a volatility is quoted (FIX volatility type): per day, per year, or scaled by the
 * underlying's own volatility. The key is what settings store.
 */
public enum VolType
{
	UNSET( "0"),
	DAILY( "1"),
	ANNUAL( "2"),
	SCALED( "3"),
	SPECIAL( "4");

	/** No volatility type. */
	public static final VolType NONE = UNSET;
	/** The type used when settings name none. */
	public static final VolType DEFAULT = ANNUAL;

	private final String key;

	VolType( String key)
	{
		this.key = key;
	}

	public String getKey() { return key; }

	/** The type of a key; DEFAULT for null or unknown keys. */
	public static VolType fromKey( String key)
	{
		for (VolType type : values())
		{
			if (type.key.equals( key))
			{
				return type;
			}
		}

		return DEFAULT;
	}
}
