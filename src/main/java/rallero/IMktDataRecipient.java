package rallero;

/**
 * A receiver of market data, and the sources its data can come from.
 */
public interface IMktDataRecipient
{
	/**
	 * Where a query's data comes from: the brokerage's historical data service, or eSignal.
	 */
	enum DataSource
	{
		HMDS,
		ESIGNAL
	}
}
