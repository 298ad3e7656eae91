package jclient;

/**
 * A view of a contract that the user can move through in time, such as a price history.
 */
public interface TimeNavigable
{
	/**
	 * Moves the view to the time, in milliseconds since the epoch.
	 */
	void navigateToTime(long time);

	/**
	 * The contract that the view shows.
	 */
	Instrument2 getContract();
}
