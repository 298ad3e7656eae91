package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One opinion value: its type attribute and its text.
 */
public class OpinionValue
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
	public OpinionValue(Element opinionValue)
	{
		type=Util.getAttribute(opinionValue,"type");
		value=Util.b(opinionValue);
	}
}
