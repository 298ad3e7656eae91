package jibtypes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The time in force names an order ticket offers (see jfix.TimeInForceCodes).
 */
public final class TimeInForces
{
	public static final List<String> CODES = Collections.unmodifiableList( Arrays.asList( "DAY", "GTC", "OPG", "IOC", "FOK", "GTD"));

	private TimeInForces() {}
}
