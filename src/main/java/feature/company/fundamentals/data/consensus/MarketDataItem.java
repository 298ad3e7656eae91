package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One market data item of a security: its type attribute and its text.
 */
public class MarketDataItem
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
	public MarketDataItem(Element marketDataItem)
	{
		type=Util.getAttribute(marketDataItem,"type");
		value=Util.b(marketDataItem);
	}
}
