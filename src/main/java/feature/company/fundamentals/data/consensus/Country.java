package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The country of a security: its code attribute and the country name, its text.
 */
public class Country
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
	public Country(Element country)
	{
		code=Util.getAttribute(country,"code");
		value=Util.b(country);
	}
}
