package solleza.xml;

import rallero.HmdsRequestType;

/**
 * The cancel of a query, by the query's id; its request type says which service's cancel it is.
 */
public class CancelQuery extends Request implements rallero.HmdsQuery
{
	public static final CancelQuery[] CANCEL_ARRAY = new CancelQuery[0];

	private final HmdsRequestType type;

	public CancelQuery(String queryId, HmdsRequestType type)
	{
		super(queryId);
		this.type = type;
	}

	public HmdsRequestType getType()
	{
		return type;
	}

	/** A cancel goes out on the connection of its query, never by the primary route. */
	@Override
	public boolean usePrimary()
	{
		return false;
	}
}
