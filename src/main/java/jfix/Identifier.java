package jfix;

/**
 * Tokenizing constants of the FIX stream header.
 */
public final class Identifier
{
	/** Delimiters between the "tag=value" fields of a header. */
	public static final String DELIMITERS = FixMessageBase.DELIMITERS;

	private Identifier() {}
}
