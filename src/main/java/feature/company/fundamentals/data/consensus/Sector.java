package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One sector classification: its code attribute and the sector name, its text.
 */
public class Sector
{
	private final String code;
	private final String value;

	public String getCode()
	{
		return code;
	}
	/** The element's text. */
	public String getValue()
	{
		return value;
	}
	public Sector(Element sector)
	{
		code=Util.getAttribute(sector,"code");
		value=Util.b(sector);
	}
}
