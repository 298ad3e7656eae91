package jfix;

/**
 * The right of an option (FIX put or call, tag 201).
 */
public enum OptionRight
{
	PUT( '0'),
	CALL( '1');

	private final char code;

	OptionRight( char code)
	{
		this.code = code;
	}

	public char getCode() { return code; }

	/** The right of a code ('0'/'1') or letter ('P'/'C'); null for others. */
	public static OptionRight fromCode( char code)
	{
		switch (Character.toUpperCase( code))
		{
		case '0':
		case 'P':
			return PUT;

		case '1':
		case 'C':
			return CALL;

		default:
			return null;
		}
	}
}
