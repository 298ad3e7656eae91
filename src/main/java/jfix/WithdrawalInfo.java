package jfix;

/**
 * The answer to an account data request for one account: the cash and the margin amount that may
 * be withdrawn, in the currency given, or a description that replaces them.
 */
public class WithdrawalInfo
{
	static final int CASH_TAG = 6211;
	static final int MARGIN_TAG = 6212;
	static final int DESCRIPTION_TAG = 58;

	private final String accountName;
	private final double cashAmount;
	private final double marginAmount;
	private final String currency;
	private final String description;

	public WithdrawalInfo( String accountName, double cashAmount, double marginAmount, String currency, String description)
	{
		this.accountName = accountName;
		this.cashAmount = cashAmount;
		this.marginAmount = marginAmount;
		this.currency = currency;
		this.description = description;
	}

	/** Reads account (tag 1), cash, margin, currency (tag 15) and text (tag 58); a missing amount is Double.MAX_VALUE. */
	public static WithdrawalInfo parse( SessionFixMessage message)
	{
		return new WithdrawalInfo( message.getField( 1), amount( message, CASH_TAG), amount( message, MARGIN_TAG),
				message.getField( 15), message.getField( DESCRIPTION_TAG));
	}

	private static double amount( SessionFixMessage message, int tag)
	{
		String text = message.getField( tag);

		try
		{
			return text == null ? Double.MAX_VALUE : Double.parseDouble( text.trim());
		}
		catch (NumberFormatException e)
		{
			return Double.MAX_VALUE;
		}
	}

	public String getAccountName() { return accountName; }

	public double getCashAmount() { return cashAmount; }

	public double getMarginAmount() { return marginAmount; }

	public String getCurrency() { return currency; }

	public String getDescription() { return description; }
}
