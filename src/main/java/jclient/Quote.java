package jclient;

/**
 * The quote of an instrument in one market data view, as the fundamentals pages show it: the last
 * price and its change, the volume and turnover, and the times that they were reported at.
 */
public interface Quote
{
	/**
	 * The last price; Long.MAX_VALUE when there is none.
	 */
	long getPrice();

	/**
	 * The change of the last price since the close; NaN when there is none.
	 */
	double getChange();

	/**
	 * The time that the price was reported at, as the server sent it; null when unknown.
	 */
	String getPriceTime();

	long getVolume();

	double getTurnover();

	/**
	 * The time that the volume was reported at, as the server sent it; null when unknown.
	 */
	String getVolumeTime();

	/**
	 * Whether the quote holds no data at all.
	 */
	boolean isEmpty();
}
