package jclient;

/**
 * Observes a one-off (momentary) market data request. Callers name it for the kind of data
 * that such a request asks for.
 */
public interface MomentaryObserver
{
	/**
	 * The kinds of data that a momentary request can ask for.
	 */
	enum DataType
	{
		IB_DIVIDENDS
	}
}
