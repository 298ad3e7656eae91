/*
 * Parses a ConsOpValue element into its type and unit attributes and a list of ConsValue objects,
 * one for each ConsValue descendant.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConsOpValue
{
	private final String type;
	private final String unit;
	private final ConsValueList values=new ConsValueList();

	public String getType()
	{
		return type;
	}
	public String getUnit()
	{
		return unit;
	}
	public ConsValueList getValues()
	{
		return values;
	}
	public ConsOpValue(Element consOpValue)
	{
		String token=FYPeriod.getToken();
		type=Util.getAttribute(consOpValue,"type");
		unit=Util.getAttribute(consOpValue,"unit");
		// Descendant search, so ConsValue elements at any depth below this element are included,
		// in document order. The loop keeps only the first one when FYPeriod's token is null.
		NodeList consValueNodes=consOpValue.getElementsByTagName("ConsValue");
		for (int consValueNo=0; consValueNo<consValueNodes.getLength(); consValueNo++)
		{
			Element	consValueElement=(Element) consValueNodes.item(consValueNo);
			ConsValue consValue=new ConsValue(consValueElement);
			values.add(consValue);
			if (token==null)
				break;
		}
	}
}
