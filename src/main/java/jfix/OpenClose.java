package jfix;

/**
 * Whether an order opens or closes a position (FIX tag 77), with the short text an order panel
 * shows for it.
 */
public enum OpenClose
{
	OPEN( 'O', "OPN"),
	CLOSE( 'C', "CLS");

	/** The texts of the choices, OPEN first. */
	public static final String [] VALUES = { OPEN.getText(), CLOSE.getText() };

	private final char code;
	private final String text;

	OpenClose( char code, String text)
	{
		this.code = code;
		this.text = text;
	}

	public char getCode() { return code; }

	public String getText() { return text; }
}
