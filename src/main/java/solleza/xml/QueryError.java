package solleza.xml;

/**
 * The historical data service's refusal of a query, with its text.
 */
public class QueryError
{
	private final String message;

	public QueryError(String message)
	{
		this.message = message;
	}

	public String getMessage()
	{
		return message;
	}

	@Override
	public String toString()
	{
		return "QueryError[" + message + "]";
	}
}
