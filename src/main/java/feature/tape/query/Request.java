package feature.tape.query;

/**
 * A time and sales query of one trading day: the tape cache keeps the day's volume/VWAP points,
 * its VWAP and its tick chunks under the day the query names.
 */
public class Request
{
	private final String tradingDay;

	/**
	 * @param tradingDay the trading day, as the query names it (its open, e.g. "20240102 09:30:00")
	 */
	public Request(String tradingDay)
	{
		this.tradingDay = tradingDay;
	}

	public String getTradingDay()
	{
		return tradingDay;
	}

	@Override
	public String toString()
	{
		return "Request[" + tradingDay + "]";
	}
}
