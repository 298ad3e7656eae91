package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One annual period of the company: its type attribute and its text.
 */
public class Annual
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
	public Annual(Element annual)
	{
		type=Util.getAttribute(annual,"type");
		value=Util.b(annual);
	}
}
