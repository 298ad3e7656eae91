package jfix;

/**
 * Time in force codes (FIX tag 59) with their names and labels.
 */
public final class TimeInForceCodes
{
	private static final char [] CODES = { '0', '1', '2', '3', '4', '6', '7' };
	private static final String [] NAMES = { "DAY", "GTC", "OPG", "IOC", "FOK", "GTD", "CLS" };
	private static final String [] LABELS = { "Day", "Good Till Cancel", "At the Opening", "Immediate or Cancel", "Fill or Kill", "Good Till Date", "At the Close" };

	private TimeInForceCodes() {}

	/** The codes, in the order the order panels list them. */
	public static char [] codes()
	{
		return CODES.clone();
	}

	private static int indexOf( char code)
	{
		for (int i = 0; i < CODES.length; i++)
		{
			if (CODES[i] == code)
			{
				return i;
			}
		}

		return -1;
	}

	private static char find( String [] texts, String text)
	{
		for (int i = 0; i < texts.length; i++)
		{
			if (texts[i].equalsIgnoreCase( text == null ? "" : text.trim()))
			{
				return CODES[i];
			}
		}

		return 0;
	}

	/** DAY, GTC ...; the code itself when unknown. */
	public static String toName( char code)
	{
		int idx = indexOf( code);

		return idx < 0 ? String.valueOf( code) : NAMES[idx];
	}

	/** The label, or the name when there is none. */
	public static String toLabel( char code)
	{
		int idx = indexOf( code);

		return idx < 0 ? toName( code) : LABELS[idx];
	}

	/** The code of a name; 0 for unknown names. */
	public static char fromName( String name)
	{
		return find( NAMES, name);
	}

	/** The code of a label or name; 0 for unknown ones. */
	public static char fromLabel( String label)
	{
		char code = find( LABELS, label);

		return code != 0 ? code : fromName( label);
	}
}
