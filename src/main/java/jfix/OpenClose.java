package jfix;

/**
 * Whether an order opens or closes a position (FIX tag 77).
 */
public enum OpenClose
{
	OPEN( 'O'),
	CLOSE( 'C');

	/** The choices, OPEN first. */
	public static final OpenClose [] VALUES = values();

	private final char code;

	OpenClose( char code)
	{
		this.code = code;
	}

	public char getCode() { return code; }
}
