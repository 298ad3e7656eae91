package jibtypes;

/**
 * The kinds of orders the order details group their sections by, with the resource key of each
 * kind's title.
 */
public enum OrderStyle
{
	ATTACHED_HEDGE( "AttachedHedge");

	private final String key;

	OrderStyle( String key)
	{
		this.key = key;
	}

	/** The resource key of the title. */
	public String getKey() { return key; }
}
