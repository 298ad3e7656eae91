package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One actual value of a fiscal period: its type attribute and its text.
 */
public class ActValue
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
	public ActValue(Element actValue)
	{
		type=Util.getAttribute(actValue,"type");
		value=Util.b(actValue);
	}
}
