package jfix;

/**
 * The security type as the trade pages name it: the security types (SecurityType) are its
 * instances, so a SecType compares with == to the SecurityType constants. It adds the texts that
 * describe an execution report of the type.
 */
public interface SecType
{
	/** How much a formatted security text shows. */
	enum FormatHint
	{
		DEFAULT,
		FULL
	}

	/** What the texts of a report are made of. */
	interface Report
	{
		String getLocalSymbol();

		String getDescription();

		String getExpiry();
	}

	SecType STOCK = SecurityType.STOCK;
	SecType OPTION = SecurityType.OPTION;
	SecType COMBO = SecurityType.COMBO;
	SecType BOND = SecurityType.BOND;
	SecType CASH = SecurityType.CASH;
	SecType WARRANT = SecurityType.WARRANT;

	/** The FIX code of the type (STK, OPT, BAG...). */
	String getCode();

	boolean isDerivative();

	boolean isOption();

	/** The local symbol of the report, its description for derivatives and combos. */
	String describe( Report report);

	/** describe(), followed by the type code, and for derivatives the expiry, when full is set. */
	String describeFull( Report report, boolean full);
}
