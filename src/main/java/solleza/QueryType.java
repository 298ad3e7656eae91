package solleza;

/**
 * How a historical data query is answered: STATIC once, with the data as it stands.
 */
public enum QueryType
{
	STATIC
}
