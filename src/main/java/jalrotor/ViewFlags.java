package jalrotor;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * How the account views write amounts, prices and quantities. Double.MAX_VALUE stands for no
 * value and is written as an empty text.
 */
public final class ViewFlags
{
	/** A number format that can be shared between threads. */
	public static final class Format
	{
		private final String pattern;

		Format( String pattern)
		{
			this.pattern = pattern;
		}

		public String format( double value)
		{
			return value == Double.MAX_VALUE ? "" : new DecimalFormat( pattern).format( value);
		}
	}

	/** Amounts: grouped, with two decimals (1,234.50). */
	public static final Format amountFormat = new Format( "#,##0.00");
	/** Prices: grouped, with two to eight decimals (1.2345). */
	public static final Format priceFormat = new Format( "#,##0.00######");

	private static final int MAX_DECIMALS = 8;

	/** View flag: the account tables group their columns by security and commodity. */
	public static final int FIRST_FLAG = 1;
	/** View flag: the account tables show the expanded columns. */
	public static final int SECOND_FLAG = 2;
	/** View flag: the market value tables show their segments. */
	public static final int SEGMENTS = 4;

	/** The view flags of the account windows, shared by all of them. */
	private static volatile int flags;

	private ViewFlags()
	{
	}

	/** The current view flags. */
	public static int get()
	{
		return flags;
	}

	public static int current()
	{
		return get();
	}

	public static void set( int value)
	{
		flags = value;
	}

	/** The description of an account (its code) as a tooltip shows it: the name the user gave it, else the code. */
	public static String describe( String account)
	{
		return account == null ? null : MultipleAcctSelectionPanel.displayNameOf( new jalrotor.def.AccountSpec( account));
	}

	public static String format( double amount)
	{
		return amountFormat.format( amount);
	}

	/** The value grouped, with exactly the given number of decimals. */
	public static String format( double value, int decimals)
	{
		if (value == Double.MAX_VALUE)
		{
			return "";
		}
		StringBuilder pattern = new StringBuilder( "#,##0");
		for (int i = 0; i < decimals; i++)
		{
			pattern.append( i == 0 ? ".0" : "0");
		}
		return new DecimalFormat( pattern.toString()).format( value);
	}

	/** The step of a fractional size at a number of decimals: 3 gives 0.001, none gives 1. */
	public static String formatPrecision( int decimals)
	{
		return BigDecimal.ONE.movePointLeft( Math.max( decimals, 0)).toPlainString();
	}

	/** A fractional size with the decimals it is given in. */
	public static String formatSize( jmarketrules.TickRules size)
	{
		return format( size.toDouble(), size.getDisplayDecimals());
	}

	/** The decimals a price needs to be shown exactly: at least two, at most eight. */
	public static int getDecimals( double price)
	{
		if (Double.isNaN( price) || Double.isInfinite( price) || price == Double.MAX_VALUE)
		{
			return 2;
		}
		int scale = new BigDecimal( Double.toString( price)).stripTrailingZeros().scale();
		return Math.max( 2, Math.min( scale, MAX_DECIMALS));
	}

	/** A rounded amount, grouped and without decimals (1,235). */
	public static String formatRounded( long amount)
	{
		return new DecimalFormat( "#,##0").format( amount);
	}

	/** A quantity with the decimals it has, up to four (1,000 or 0.5). */
	public static String formatQuantity( double quantity)
	{
		return quantity == Double.MAX_VALUE ? "" : new DecimalFormat( "#,##0.####").format( quantity);
	}

	/** The message of an account event: its text, an amount written as the views write it. */
	public static String of( jfix.AccountEvent event)
	{
		return event == null ? "" : formatValue( event.getText());
	}

	/** The tooltip of a cell's text: the text written as the views write it; null for an empty text. */
	public static String getToolTip( String text)
	{
		return text == null || text.trim().isEmpty() ? null : formatValue( text);
	}

	/** A value sent as text, written as an amount; text that is no number is kept. */
	public static String formatValue( String value)
	{
		if (value == null)
		{
			return "";
		}
		try
		{
			return format( Double.parseDouble( value.replace( ",", "").trim()));
		}
		catch (NumberFormatException e)
		{
			return value;
		}
	}
}
