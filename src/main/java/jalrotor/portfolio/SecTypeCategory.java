package jalrotor.portfolio;

import jfix.SecurityType;

/**
 * The asset categories a portfolio can be filtered by. ALL takes every security type, Other the
 * types no other category takes.
 */
public enum SecTypeCategory
{
	ALL,
	Stocks( SecurityType.STK),
	Options( SecurityType.OPT, SecurityType.FOP, SecurityType.WAR, SecurityType.IOPT),
	Futures( SecurityType.FUT, SecurityType.CONTFUT, SecurityType.EFP),
	Forex( SecurityType.CASH),
	Bonds( SecurityType.BOND, SecurityType.BILL),
	Funds( SecurityType.FUND),
	Combo( SecurityType.BAG),
	Other;

	private final SecurityType[] types;

	private SecTypeCategory( SecurityType... types)
	{
		this.types = types;
	}

	private boolean takes( SecurityType type)
	{
		for (SecurityType t : types)
		{
			if (t.equals( type))
			{
				return true;
			}
		}
		return false;
	}

	/** Whether a position of the security type belongs to this category. */
	public boolean match( SecurityType type)
	{
		if (this == ALL)
		{
			return true;
		}
		if (this != Other)
		{
			return type != null && takes( type);
		}
		for (SecTypeCategory category : values())
		{
			if (category != ALL && category != Other && type != null && category.takes( type))
			{
				return false;
			}
		}
		return true;
	}
}
