package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One currency of the company's figures: its type attribute and the currency code, its text.
 */
public class ConsensusCurrency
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
	public ConsensusCurrency(Element currency)
	{
		type=Util.getAttribute(currency,"type");
		value=Util.b(currency);
	}
}
