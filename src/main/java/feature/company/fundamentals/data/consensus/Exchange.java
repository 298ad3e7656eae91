package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The exchange of a security: its code attribute and the exchange name, its text.
 */
public class Exchange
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
	public Exchange(Element exchange)
	{
		code=Util.getAttribute(exchange,"code");
		value=Util.b(exchange);
	}
}
