package jfix;

/**
 * The open/close instruction of an order (FIX tag 77): open, close, or none set.
 */
public enum FixOpenClose
{
	NONE( ' '),
	OPEN( 'O'),
	CLOSE( 'C');

	private final char code;

	FixOpenClose( char code)
	{
		this.code = code;
	}

	public char getCode() { return code; }

	/** True for an instruction that is set: open or close. */
	public static boolean isValid( FixOpenClose value)
	{
		return value != null  &&  value != NONE;
	}

	/** The instruction of a code; NONE for other codes. */
	public static FixOpenClose fromCode( char code)
	{
		for (FixOpenClose value : values())
		{
			if (value.code == Character.toUpperCase( code))
			{
				return value;
			}
		}

		return NONE;
	}
}
