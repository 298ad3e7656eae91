package jfix;

/**
 * Checks of the codes that orders carry.
 */
public final class FixCodes
{
	private FixCodes() {}

	/** True for a known time in force code (FIX tag 59). */
	public static boolean isValid( char timeInForce)
	{
		return !TimeInForceCodes.toName( timeInForce).equals( String.valueOf( timeInForce));
	}
}
