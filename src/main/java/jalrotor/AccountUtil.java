package jalrotor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helpers of the account window: the logger of the account classes, and the keys they build.
 */
final class AccountUtil
{
	private static final Logger LOGGER = LogManager.getLogger( "jalrotor");

	private AccountUtil()
	{
	}

	static Logger getLogger()
	{
		return LOGGER;
	}

	/** Joins the parts of a key; a null part counts as empty. */
	static String concat( String... parts)
	{
		StringBuilder sb = new StringBuilder();
		for (String part : parts)
		{
			if (part != null)
			{
				sb.append( part);
			}
		}
		return sb.toString();
	}
}
