package jfix;

/**
 * Names of the position effect of a leg (open or close, tag 77).
 */
public final class FixNames
{
	private FixNames() {}

	/** Open or Close; empty for other codes. */
	public static String describe( char effect)
	{
		return OpenCloseCodes.toText( effect);
	}
}
