package jfix;

/**
 * Common base of the parsed FIX messages: the field separator (SOH) in the forms that the callers
 * name it.
 */
public abstract class FixMessageBase implements jutils.BaseMessage
{
	/** The FIX field separator character. */
	public static final char SOH = '\u0001';

	public static final String SEPARATOR = String.valueOf( SOH);
	public static final String FIELD_SEPARATOR = SEPARATOR;
	public static final String DELIMITER = SEPARATOR;

	/** Delimiters to tokenize a message into its "tag=value" fields. */
	public static final String DELIMITERS = SEPARATOR;
}
