package jfix;

/**
 * Texts of an execution's side as the trade pages show it.
 */
public final class SideFormat
{
	private SideFormat() {}

	/** True for the sell sides: sell and sell short. */
	public static boolean isSell( char side)
	{
		OrderFormatter format = OrderFormatter.fromCode( side);

		return format == OrderFormatter.SELL  ||  format == OrderFormatter.SHORT;
	}

	/** "SIDE", then the security type code, the order kind and the soft dollar text, where set. */
	public static String format( char side, String secType, String orderKind, String softDollar)
	{
		StringBuilder sb = new StringBuilder( OrderFormatter.formatSide( side));

		for (String part : new String[] { secType, orderKind, softDollar })
		{
			if (!FixUtil.isBlank( part))
			{
				sb.append( ' ').append( part.trim());
			}
		}

		return sb.toString();
	}
}
