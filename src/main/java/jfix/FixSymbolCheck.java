package jfix;

/**
 * Tells typed symbols that need a notice: anything but upper case letters, digits, '.', '-'
 * and blanks, e.g. lower case letters or other signs.
 */
public final class FixSymbolCheck
{
	private FixSymbolCheck() {}

	/** True when the symbol holds a character a plain symbol has not. */
	public static boolean test( String symbol)
	{
		for (int i = 0; i < symbol.length(); i++)
		{
			char c = symbol.charAt( i);

			if (!(c >= 'A'  &&  c <= 'Z')  &&  !Character.isDigit( c)  &&  c != '.'  &&  c != '-'  &&  c != ' ')
			{
				return true;
			}
		}

		return false;
	}
}
