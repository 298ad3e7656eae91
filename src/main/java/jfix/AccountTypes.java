package jfix;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Rules of account codes that the trade pages apply: away accounts (accounts held elsewhere, named
 * MASTER.LINK) and the accounts that the server gave a clearing profile.
 */
public final class AccountTypes
{
	private static final Set<String> CLEARING_PROFILES = Collections.synchronizedSet( new HashSet<String>());

	private AccountTypes() {}

	/** True when the value stands for the expected one (both null, or equal). */
	public static boolean matches( Object value, Object expected)
	{
		return value == null ? expected == null : value.equals( expected);
	}

	/** True for an account held away: a linked account code. */
	public static boolean isAwayAccount( String account)
	{
		return AccountRecord.isLinkedAccount( account);
	}

	/** Notes that the server sent a clearing profile for the account. */
	public static void setClearingProfile( String account, boolean present)
	{
		if (present)
		{
			CLEARING_PROFILES.add( account);
		}
		else
		{
			CLEARING_PROFILES.remove( account);
		}
	}

	public static boolean hasClearingProfile( String account)
	{
		return account != null  &&  CLEARING_PROFILES.contains( account);
	}
}
