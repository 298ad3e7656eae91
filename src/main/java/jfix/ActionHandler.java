package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The client's build and settings versions, the identity it logs in with when no domain is
 * given, and the default order quantities the server sends per security type and currency.
 */
public class ActionHandler
{
	/** The version that saved settings carry. */
	public static final int MAJOR_VERSION = 10;
	public static final int MINOR_VERSION = 1;

	public static final String DEFAULT_FUNCTION_CODE = "TWS";
	public static final String DEFAULT_TERMINAL_ID = "DEFAULT";

	/** Set to true to trace settings transfers. */
	public static final String TRACE_PROPERTY = "jfix.trace";

	private final Map<String, Integer> defaultQuantities = new ConcurrentHashMap<String, Integer>();

	/** The client build number. */
	public static String buildNo()
	{
		return FixConstants.VERSION_PART_ONE + FixConstants.VERSION_PART_TWO;
	}

	public static boolean isTracing()
	{
		return Boolean.getBoolean( TRACE_PROPERTY);
	}

	private static String key( String secType, String currency)
	{
		return secType + "/" + (currency == null ? "" : currency);
	}

	public void setDefaultQuantity( String secType, String currency, int quantity)
	{
		defaultQuantities.put( key( secType, currency), quantity);
	}

	/** The default quantity of the type and currency, else of the type; 0 when none is set. */
	public int getDefaultQuantity( String secType, String currency)
	{
		Integer quantity = defaultQuantities.get( key( secType, currency));

		if (quantity == null)
		{
			quantity = defaultQuantities.get( key( secType, null));
		}

		return quantity == null ? 0 : quantity;
	}
}
