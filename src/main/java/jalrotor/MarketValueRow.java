package jalrotor;

/**
 * A row of the account window's market values: the values of one currency.
 */
public interface MarketValueRow
{
	/** The currency of the row; null for a row of no currency. */
	String currency();
}
