package jalrotor;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Number formats of the account views.
 */
public final class AccountFormats
{
	private AccountFormats()
	{
	}

	/** Whole numbers, grouped (1,200). A new format each call, as formats are not thread safe. */
	public static NumberFormat wholeFormat()
	{
		return new DecimalFormat("#,##0");
	}
}
