package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * The last split of a security: its date attribute and the split ratio, its text.
 */
public class LastSplit
{
	private final String date;
	private final String value;

	public String getDate()
	{
		return date;
	}
	/** The element's text. */
	public String getValue()
	{
		return value;
	}
	public LastSplit(Element lastSplit)
	{
		date=Util.getAttribute(lastSplit,"date");
		value=Util.b(lastSplit);
	}
}
