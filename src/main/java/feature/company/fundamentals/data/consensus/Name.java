package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One company name: its type attribute and the name, its text.
 */
public class Name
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
	public Name(Element name)
	{
		type=Util.getAttribute(name,"type");
		value=Util.b(name);
	}
}
