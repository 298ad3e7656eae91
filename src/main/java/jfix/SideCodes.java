package jfix;

/**
 * The texts of the side codes that executions and their legs carry.
 */
public final class SideCodes
{
	/** The code that stands for legs of different sides. */
	public static final int MIXED = 3;

	private SideCodes() {}

	/** BUY, SELL or SSHORT for a FIX side code (tag 54). */
	public static String toText( char code)
	{
		return OrderFormatter.formatSide( code);
	}

	/** The text of a leg side code: 1 buy, 2 sell, 3 mixed; empty for none (Integer.MAX_VALUE). */
	public static String fromCode( int code)
	{
		if (code == MIXED)
		{
			return "MIXED";
		}

		return code < 0  ||  code > 9 ? "" : toText( (char)('0' + code));
	}
}
