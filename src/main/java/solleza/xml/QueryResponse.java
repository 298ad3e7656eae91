package solleza.xml;

/**
 * The answer of the historical data service to a query: a message instead of data when the
 * service could not answer it (no route, a timeout, a reject); subclasses add what their data
 * needs.
 */
public class QueryResponse
{
	private String message;

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}
}
