package jfix;

import talrenex.ExecReportElement;

/**
 * The security type of an execution report as the trade pages show it: one of the instrument
 * types of SecurityType, with the texts that describe a report of that type.
 */
public final class SecType
{
	/** How much a formatted security text shows. */
	public enum FormatHint
	{
		DEFAULT,
		FULL
	}

	public static final SecType STOCK = new SecType( SecurityType.STOCK);
	public static final SecType OPTION = new SecType( SecurityType.OPTION);
	public static final SecType COMBO = new SecType( SecurityType.COMBO);
	public static final SecType BOND = new SecType( SecurityType.BOND);
	public static final SecType CASH = new SecType( SecurityType.CASH);
	public static final SecType WARRANT = new SecType( SecurityType.WARRANT);

	private final SecurityType type;

	private SecType( SecurityType type)
	{
		this.type = type;
	}

	/** The SecType of a security type; one instance a type, so types compare with ==. */
	public static SecType of( SecurityType type)
	{
		for (SecType known : new SecType[] { STOCK, OPTION, COMBO, BOND, CASH, WARRANT })
		{
			if (known.type == type)
			{
				return known;
			}
		}

		return new SecType( type);
	}

	public SecurityType getType() { return type; }

	/** The FIX code of the type (STK, OPT, BAG...). */
	public String getCode() { return type.getCode(); }

	public boolean isDerivative() { return type.isDerivative(); }

	public boolean isOption() { return type.isOption(); }

	/** The local symbol of the report, its description for derivatives and combos. */
	public String describe( ExecReportElement report)
	{
		String symbol = report.getLocalSymbol();
		String description = report.getDescription();

		if ((isDerivative()  ||  this == COMBO)  &&  !FixUtil.isBlank( description))
		{
			return description;
		}

		return FixUtil.isBlank( symbol) ? description : symbol;
	}

	/** describe(), followed by the type code, and for derivatives the expiry, when full is set. */
	public String describeFull( ExecReportElement report, boolean full)
	{
		StringBuilder sb = new StringBuilder( String.valueOf( describe( report)));

		if (full)
		{
			sb.append( ' ').append( getCode());

			if (isDerivative()  &&  !FixUtil.isBlank( report.getExpiry()))
			{
				sb.append( ' ').append( report.getExpiry());
			}
		}

		return sb.toString();
	}

	@Override
	public String toString()
	{
		return getCode();
	}
}
