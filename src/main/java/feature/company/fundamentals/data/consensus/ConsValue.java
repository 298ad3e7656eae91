package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One consensus value: its type attribute and its text.
 */
public class ConsValue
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
	public ConsValue(Element consValue)
	{
		type=Util.getAttribute(consValue,"type");
		value=Util.b(consValue);
	}
}
