package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * One trading account as the account addition message describes it, and the rules that account
 * codes follow: "All" and "Summary" name account sets, not accounts; a code with a '.' is a
 * linked account (MASTER.LINK); advisor (managed) masters start with 'F'; information-only
 * accounts start with 'I'.
 */
public class AccountRecord
{
	private static final Set<String> RESERVED = new LinkedHashSet<String>();

	static
	{
		RESERVED.add( "All");
		RESERVED.add( "Summary");
		RESERVED.add( "None");
	}

	private final String account;
	private final String accountId;
	private final String settlement;
	private final String clearing;
	private final String clearingCountry;
	private final String clearingPattern;
	private final String clearingRequirement;
	private final String reportingTo;
	private final String obligation;
	private final String propCategory;
	private final String displayName;
	private final String accountCategory;
	private final String closePositions;
	private final String mocPositionSetup;
	private final String actualId;
	private final String currency;
	private final String resolvedId;
	private final String resolvedFamilyId;
	private final String countryCode;
	private final Set<String> flags;
	private final boolean enabled;
	private final boolean active;
	private String extra;

	public AccountRecord( String account, String accountId, String settlement, String clearing, String clearingCountry, String clearingPattern,
			String clearingRequirement, String reportingTo, String obligation, String propCategory, String displayName, String accountCategory,
			String closePositions, String mocPositionSetup, String actualId, String currency, String resolvedId, String resolvedFamilyId,
			String countryCode, Set<String> flags, boolean enabled, boolean active)
	{
		this.account = account;
		this.accountId = accountId;
		this.settlement = settlement;
		this.clearing = clearing;
		this.clearingCountry = clearingCountry;
		this.clearingPattern = clearingPattern;
		this.clearingRequirement = clearingRequirement;
		this.reportingTo = reportingTo;
		this.obligation = obligation;
		this.propCategory = propCategory;
		this.displayName = displayName;
		this.accountCategory = accountCategory;
		this.closePositions = closePositions;
		this.mocPositionSetup = mocPositionSetup;
		this.actualId = actualId;
		this.currency = currency;
		this.resolvedId = resolvedId;
		this.resolvedFamilyId = resolvedFamilyId;
		this.countryCode = countryCode;
		this.flags = flags == null ? Collections.<String>emptySet() : flags;
		this.enabled = enabled;
		this.active = active;
	}

	// ==================
	// Properties
	// ==================

	public String getAccount() { return account; }

	public String getAccountId() { return accountId; }

	public String getDisplayName() { return displayName; }

	public String getCurrency() { return currency; }

	public Set<String> getFlags() { return flags; }

	public boolean isEnabled() { return enabled; }

	public void setExtra( String extra) { this.extra = extra; }

	// ==================
	// Account codes
	// ==================

	/** The flags of tag 8092, separated by ',' or ';'; an empty set for none. */
	public static Set<String> parseFlags( String text)
	{
		Set<String> result = new LinkedHashSet<String>();

		if (text != null)
		{
			StringTokenizer st = new StringTokenizer( text, ",;");

			while (st.hasMoreTokens())
			{
				String flag = st.nextToken().trim();

				if (flag.length() > 0)
				{
					result.add( flag);
				}
			}
		}

		return result;
	}

	/** Whether the order's owner is the one its open/close code names (the same code). */
	public static boolean matches( String owner, String openClose)
	{
		return !isEmpty( owner)  &&  owner.trim().equalsIgnoreCase( openClose == null ? "" : openClose.trim());
	}

	public static boolean isEmpty( String account)
	{
		return account == null  ||  account.trim().length() == 0;
	}

	/** True for the names of account sets ("All", "Summary", "None"). */
	public static boolean isReservedAccount( String account)
	{
		return account != null  &&  RESERVED.contains( account.trim());
	}

	/** True for codes that name no single account. */
	public static boolean isExcluded( String account)
	{
		return isEmpty( account)  ||  isReservedAccount( account);
	}

	public static boolean isLinkedAccount( String account)
	{
		return !isExcluded( account)  &&  account.indexOf( '.') > 0;
	}

	/** True for advisor masters, whose accounts are managed. */
	public static boolean isManaged( String account)
	{
		return !isExcluded( account)  &&  account.trim().charAt( 0) == 'F';
	}

	/** True for the account codes of advisors' models, which start with 'M'. */
	public static boolean isModelAccount( String account)
	{
		return !isExcluded( account)  &&  account.trim().charAt( 0) == 'M';
	}

	public static boolean isInfoOnly( String account)
	{
		return !isExcluded( account)  &&  account.trim().charAt( 0) == 'I';
	}

	/** True for an account held here: a single account that is not linked (held away). */
	public static boolean m( String account)
	{
		return !isExcluded( account)  &&  !isLinkedAccount( account);
	}

	/** True for an account held away: a linked account code. */
	public static boolean o( String account)
	{
		return isLinkedAccount( account);
	}

	/** True for single accounts that may receive orders. */
	public static boolean isEligible( String account)
	{
		return !isExcluded( account)  &&  !isInfoOnly( account);
	}

	/** True for accounts whose pending and reserved cash is tracked here: single accounts held here. */
	public static boolean isTrackable( String account)
	{
		return m( account);
	}

	/** True for accounts with a core book of their own: single accounts other than linked ones. */
	public static boolean hasCore( String account)
	{
		return isEligible( account)  &&  !isLinkedAccount( account);
	}

	/** The numbers the account goes by: its code, then its account id where that differs. */
	public List<String> getAccountNumbers()
	{
		List<String> numbers = new ArrayList<String>();
		numbers.add( account);

		if (!isEmpty( accountId)  &&  !accountId.equals( account))
		{
			numbers.add( accountId);
		}

		return numbers;
	}

	@Override
	public String toString()
	{
		return account + "[" + accountId + "]";
	}

	// (conf) the linked account on the other side of an account
	/**
	 * The other side of this record's linked account (MASTER.LINK): the account held away for its
	 * master, the master for the linked account; null for other accounts or an unlinked record.
	 */
	public jalrotor.def.AccountSpec getAwayAccount( jalrotor.def.AccountSpec spec)
	{
		if (spec == null  ||  !isLinkedAccount( account))
		{
			return null;
		}
		String linked = account.trim();
		String master = linked.substring( 0, linked.indexOf( '.'));
		if (master.equalsIgnoreCase( spec.getCode()))
		{
			return new jalrotor.def.AccountSpec( linked);
		}
		return linked.equalsIgnoreCase( spec.getCode()) ? new jalrotor.def.AccountSpec( master) : null;
	}

	/** Whether the account may not trade the instrument: no account or instrument, or an info-only or excluded account. */
	public static boolean isRestricted( jalrotor.def.AccountSpec account, jclient.Instrument2 instrument)
	{
		if (account == null || instrument == null) return true;
		return isInfoOnly(account.getId()) || isExcluded(account.getId());
	}

	/** Whether a hedge can be placed in the instrument: there is one, with a contract id. */
	public static boolean canHedge( jclient.Instrument2 hedge)
	{
		return hedge != null && hedge.getConid() != 0;
	}
}
