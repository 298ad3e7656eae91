package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One estimate value: its type attribute and its text.
 */
public class EstValue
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
	public EstValue(Element estValue)
	{
		type=Util.getAttribute(estValue,"type");
		value=Util.b(estValue);
	}
}
