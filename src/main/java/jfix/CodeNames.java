package jfix;

/**
 * The texts of the one-letter codes that combo legs carry: sides (tag 54) and rights.
 */
public final class CodeNames
{
	private CodeNames() {}

	/** BUY, SELL, SSHORT for side codes; PUT, CALL for P and C; the code itself otherwise. */
	public static String text( int code)
	{
		char c = (char)code;
		OrderFormatter side = OrderFormatter.fromCode( c);

		if (side == OrderFormatter.BUY  ||  side == OrderFormatter.SELL  ||  side == OrderFormatter.SHORT)
		{
			return side.getFormat();
		}

		switch (Character.toUpperCase( c))
		{
		case 'P':
			return "PUT";
		case 'C':
			return "CALL";
		default:
			return String.valueOf( c).trim();
		}
	}
}
