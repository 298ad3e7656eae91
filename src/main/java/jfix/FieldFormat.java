package jfix;

/**
 * Texts of order fields as the order confirmation shows them.
 */
public final class FieldFormat
{
	private FieldFormat() {}

	/** Open or Close for the open/close code; empty for other codes. */
	public static String openCloseText( char openClose)
	{
		return OpenCloseCodes.toText( openClose);
	}
}
