package solleza.xml;

/**
 * A result set of ticks (time and sales, or the values of market data fields).
 */
public class ResultSetTick extends ResultSet
{
}
