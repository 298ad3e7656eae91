package rallero;

/**
 * The kinds the eSignal settings sort market data and exchanges by.
 */
public final class EsignalUtilities
{
	private EsignalUtilities()
	{
	}

	/** The market data an exchange may give: top of book, depth, history. */
	public enum DataType
	{
		TOP,
		DEPTH,
		HISTORY
	}

	/** Where an exchange is: not known, the USA, or elsewhere. */
	public enum ExchangeGroup
	{
		UNDEFINED,
		USA,
		INTERNATIONAL
	}
}
