/*
 * Parses a FYEstimate element into its type and unit attributes and a list of FYPeriod objects.
 * Each FYPeriod parses its own values and estimates in turn.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FYEstimate
{
	private final String type;
	private final String unit;
	private final FYPeriodList periods;

	public String getType()
	{
		return type;
	}
	public String getUnit()
	{
		return unit;
	}
	public FYPeriodList getPeriods()
	{
		return periods;
	}
	public FYEstimate(Element fyEstimate)
	{
		String token=FYPeriod.getToken();
		periods=new FYPeriodList();
		type=Util.getAttribute(fyEstimate,"type");
		unit=Util.getAttribute(fyEstimate,"unit");
		// FYPeriod elements at any depth are collected in document order; with a null shared
		// token, only the first.
		NodeList fyPeriodNodes=fyEstimate.getElementsByTagName("FYPeriod");
		for (int fyPeriodNo=0; fyPeriodNo<fyPeriodNodes.getLength(); fyPeriodNo++)
		{
			Element	fyPeriodElement=(Element) fyPeriodNodes.item(fyPeriodNo);
			FYPeriod fyPeriod=new FYPeriod(fyPeriodElement);
			periods.add(fyPeriod);
			if (token==null)
				break;
		}
	}
}
