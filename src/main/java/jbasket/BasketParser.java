package jbasket;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jclient.ParentWindow;
import jfix.OptionRight;
import jfix.SecurityType;
import jutils.Log;

/**
 * Reads a basket file: comma separated, the first line naming the columns (Action, Quantity,
 * Symbol, SecType, LocalSymbol, Expiry, Strike, Right, ConId, Price, BBGID, RIC, Beta; any order,
 * any case, missing columns allowed). Quantities are multiplied by the multiplier.
 */
public class BasketParser
{
	private String file;
	private float multiplier = 1.0F;

	public void setFile( String file)
	{
		this.file = file;
	}

	public void setMultiplier( float multiplier)
	{
		this.multiplier = multiplier;
	}

	/**
	 * The items of the file, lines that cannot be read left out and logged; null when the file
	 * cannot be read at all.
	 */
	public List<BasketItem> parse( ParentWindow parent)
	{
		List<BasketItem> items = new ArrayList<BasketItem>();

		try (BufferedReader reader = Files.newBufferedReader( Paths.get( file), StandardCharsets.UTF_8))
		{
			String header = reader.readLine();

			if (header == null)
			{
				return items;
			}

			String [] names = header.split( ",", -1);
			Map<String, Integer> columns = new HashMap<String, Integer>();

			for (int i = 0; i < names.length; i++)
			{
				columns.put( names[i].trim().toUpperCase( Locale.US), i);
			}

			String line;
			int lineNo = 1;

			while ((line = reader.readLine()) != null)
			{
				lineNo++;

				if (line.trim().length() == 0)
				{
					continue;
				}

				try
				{
					items.add( parseLine( line.split( ",", -1), columns));
				}
				catch (RuntimeException e)
				{
					Log.warn( "Basket line " + lineNo + " skipped: " + e.getMessage());
				}
			}
		}
		catch (IOException e)
		{
			Log.error( "Cannot read basket file " + file, e);
			return null;
		}

		return items;
	}

	private BasketItem parseLine( String [] values, Map<String, Integer> columns)
	{
		String action = text( values, columns, "ACTION");
		char side = "BUY".equalsIgnoreCase( action) ? '1' : "SELL".equalsIgnoreCase( action) ? '2' : ' ';
		double quantity = number( values, columns, "QUANTITY");

		return new BasketItem( side, quantity == BasketItem.NO_VALUE ? 0 : quantity * multiplier, text( values, columns, "SYMBOL"),
				SecurityType.fromCode( text( values, columns, "SECTYPE")), text( values, columns, "LOCALSYMBOL"), text( values, columns, "EXPIRY"),
				number( values, columns, "STRIKE"), right( text( values, columns, "RIGHT")), (int)Math.max( 0, Math.min( Integer.MAX_VALUE, zeroIfAbsent( number( values, columns, "CONID")))),
				number( values, columns, "PRICE"), text( values, columns, "BBGID"), text( values, columns, "RIC"), number( values, columns, "BETA"));
	}

	/** The FIX code of a right given as C, P, CALL, PUT (or 1, 0); ' ' for none. */
	private static char right( String text)
	{
		OptionRight right = text == null ? null : OptionRight.fromCode( text.charAt( 0));

		return right == null ? ' ' : right.getCode();
	}

	private static double zeroIfAbsent( double value)
	{
		return value == BasketItem.NO_VALUE ? 0 : value;
	}

	private static String text( String [] values, Map<String, Integer> columns, String column)
	{
		Integer idx = columns.get( column);

		if (idx == null  ||  idx >= values.length)
		{
			return null;
		}

		String value = values[idx].trim();

		return value.length() == 0 ? null : value;
	}

	/** The number in the column; NO_VALUE when absent; a column with text that is no number throws. */
	private static double number( String [] values, Map<String, Integer> columns, String column)
	{
		String value = text( values, columns, column);

		return value == null ? BasketItem.NO_VALUE : Double.parseDouble( value);
	}
}
