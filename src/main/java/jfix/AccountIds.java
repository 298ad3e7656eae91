package jfix;

/**
 * Tests on account ids.
 */
public final class AccountIds
{
	private AccountIds() {}

	/** True for the ids of single accounts that may trade (see AccountRecord). */
	public static boolean isTradingAccount( String id)
	{
		return AccountRecord.isEligible( id);
	}
}
