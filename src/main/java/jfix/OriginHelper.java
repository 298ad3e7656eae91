package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * Order origins (FIX tag 204): customer, firm, and the "various" entry that stands for presets
 * whose origin varies. Each has a letter code, an id and a text.
 */
public final class OriginHelper
{
	/** The code of the entry that stands for no single origin. */
	public static final char VARIOUS = 'v';

	private static final char[] CODES = { 'c', 'f', VARIOUS };
	private static final int[] IDS = { 0, 1, -1 };
	private static final String[] TEXTS = { "Customer", "Firm", "Various" };

	private OriginHelper() {}

	/** The texts of the origins; the "various" entry only when asked for. */
	public static List<String> listAll( boolean withVarious)
	{
		List<String> list = new ArrayList<String>();

		for (int i = 0; i < CODES.length; i++)
		{
			if (withVarious  ||  CODES[ i] != VARIOUS)
			{
				list.add( TEXTS[ i]);
			}
		}

		return list;
	}

	/** The code of an origin text; the customer code for unknown text. */
	public static char toCode( String text)
	{
		for (int i = 0; i < TEXTS.length; i++)
		{
			if (TEXTS[ i].equalsIgnoreCase( text == null ? "" : text.trim()))
			{
				return CODES[ i];
			}
		}

		return CODES[ 0];
	}

	/** The id (tag 204 value) of a code; the customer id for unknown codes. */
	public static int toId( char code)
	{
		for (int i = 0; i < CODES.length; i++)
		{
			if (CODES[ i] == code)
			{
				return IDS[ i];
			}
		}

		return IDS[ 0];
	}

	/** The code of an id; the customer code for unknown ids. */
	public static char fromId( int id)
	{
		for (int i = 0; i < IDS.length; i++)
		{
			if (IDS[ i] == id)
			{
				return CODES[ i];
			}
		}

		return CODES[ 0];
	}

	public static String toText( char code)
	{
		for (int i = 0; i < CODES.length; i++)
		{
			if (CODES[ i] == code)
			{
				return TEXTS[ i];
			}
		}

		return TEXTS[ 0];
	}
}
