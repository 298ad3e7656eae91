package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One industry classification: its code attribute and the industry name, its text.
 */
public class Industry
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
	public Industry(Element industry)
	{
		code=Util.getAttribute(industry,"code");
		value=Util.b(industry);
	}
}
