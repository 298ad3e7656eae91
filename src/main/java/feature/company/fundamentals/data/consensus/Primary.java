package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One primary flag of the company's information: its type attribute and its text.
 */
public class Primary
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
	public Primary(Element primary)
	{
		type=Util.getAttribute(primary,"type");
		value=Util.b(primary);
	}
}
