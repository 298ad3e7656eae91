package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One company identifier: its type attribute and the id, its text.
 */
public class CoId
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
	public CoId(Element coId)
	{
		type=Util.getAttribute(coId,"type");
		value=Util.b(coId);
	}
}
