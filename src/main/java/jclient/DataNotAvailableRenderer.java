package jclient;

/**
 * Shows a cell whose market data is not there; how it is shown depends on whether the data could
 * be subscribed.
 */
public class DataNotAvailableRenderer
{
	/**
	 * Whether the data of a row can be had.
	 */
	public enum SubscriptionPossibility
	{
		/** The row's data is subscribed. */
		SUBSCRIBED,
		/** The row's data is not subscribed. */
		NOT_SUBSCRIBED
	}
}
