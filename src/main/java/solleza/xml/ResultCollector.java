package solleza.xml;

/**
 * Collects the result sets of a symbol's history queries into one, so that they reach their sink
 * in one pass once every query returned.
 */
public class ResultCollector
{
	private final ResultSet collected = new ResultSetBar();

	/** Adds the result set's events; the collection is complete once a complete set arrived. */
	public synchronized void onResult(ResultSet resultSet)
	{
		collected.getEvents().addAll(resultSet.getEvents());
		if (resultSet.isComplete()) {
			collected.read("eoq", "true");
		}
	}

	/** The events collected so far, as one result set. */
	public synchronized ResultSet getEvents()
	{
		return collected;
	}
}
