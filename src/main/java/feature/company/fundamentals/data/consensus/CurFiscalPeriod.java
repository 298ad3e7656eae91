package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The current fiscal period: its type attribute and its text.
 */
public class CurFiscalPeriod
{
	private final String type;
	private final String value;

	public String getType()
	{
		return type;
	}
	/** The element's text. */
	public String getValue()
	{
		return value;
	}
	public CurFiscalPeriod(Element curFiscalPeriod)
	{
		type=Util.getAttribute(curFiscalPeriod,"type");
		value=Util.b(curFiscalPeriod);
	}
}
