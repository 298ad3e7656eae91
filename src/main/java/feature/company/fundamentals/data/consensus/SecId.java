package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One security identifier: its type attribute (such as ISIN or CUSIP) and the id, its text.
 */
public class SecId
{
	private final String type;
	private final String id;

	public String getType()
	{
		return type;
	}
	public String getId()
	{
		return id;
	}
	public SecId(Element secId)
	{
		type=Util.getAttribute(secId,"type");
		id=Util.b(secId);
	}
}
