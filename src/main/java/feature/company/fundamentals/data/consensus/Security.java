/*
 * Parses a Security element into its code attribute and several parts. Exchange, Country and
 * LastSplit are each optional single parts, taken from the first match or left null. SecId and
 * MarketDataItem become lists built from every matching descendant in document order. All parsing
 * happens in the constructor, and each loop reads the shared token from FYPeriod once.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Security
{
	private final String code;
	private final Exchange exchange;
	private final Country country;
	/**
	 * secIds is created by a field initialiser, and marketDataItems inside the constructor; both
	 * exist before any loop runs.
	 */
	private final SecIdList secIds=new SecIdList(); 
	private final MarketDataItemList marketDataItems;
	private final LastSplit lastSplit;
	public String getCode()
	{
		return code;
	}
	public Exchange getExchange()
	{
		return exchange;
	}
	public Country getCountry()
	{
		return country;
	}
	public SecIdList getSecIds()
	{
		return secIds;
	}
	public MarketDataItemList getMarketDataItems()
	{
		return marketDataItems;
	}
	public LastSplit getLastSplit()
	{
		return lastSplit;
	}
	public Security(Element security)
	{
		String token=FYPeriod.getToken();
		marketDataItems=new MarketDataItemList();
		code=Util.getAttribute(security,"code");
		NodeList exchangeNodes=security.getElementsByTagName("Exchange");
		// Exchange and Country each take only their first descendant match and are null when
		// absent.
		exchange=exchangeNodes.getLength()==0 ? null : new Exchange((Element) exchangeNodes.item(0));
		NodeList countryNodes=security.getElementsByTagName("Country");
		country=countryNodes.getLength()==0 ? null : new Country((Element) countryNodes.item(0));
		NodeList secIdNodes=security.getElementsByTagName("SecId");
		// SecId elements at any depth are added in document order, so findById on the resulting
		// list returns the earliest one whose id matches.
		for (int secIdNo=0; secIdNo<secIdNodes.getLength(); secIdNo++)
		{
			Element secIdElement=(Element) secIdNodes.item(secIdNo);
			SecId secId=new SecId(secIdElement);
			secIds.add(secId);
			if (token==null)
				break;
		}
		NodeList marketDataItemNodes=security.getElementsByTagName("MarketDataItem");
		// With a null shared token, this loop and the SecId loop each keep only their first
		// element.
		for (int marketDataItemNo=0; marketDataItemNo<marketDataItemNodes.getLength(); marketDataItemNo++)
		{
			Element	marketDataItemElement=(Element) marketDataItemNodes.item(marketDataItemNo);
			MarketDataItem marketDataItem=new MarketDataItem(marketDataItemElement);
			marketDataItems.add(marketDataItem);
			if (token==null)
				break;
		}
		NodeList securityNodes=security.getElementsByTagName("LastSplit");
		// The first LastSplit descendant is used; the field is null when there is none.
		lastSplit=securityNodes.getLength()==0 ? null : new LastSplit((Element) securityNodes.item(0));
	}
}
