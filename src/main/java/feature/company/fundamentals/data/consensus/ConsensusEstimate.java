/*
 * Parses a ConsEstimate element into its type attribute and a list of ConsValue objects, one for
 * each ConsValue descendant in document order.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConsensusEstimate
{
	/**
	 * A type name that can be matched against getType, for example through
	 * ConsEstimateList.findByType(MEAN).
	 */
	public static final String MEAN="Mean";
	private final String type;
	private final ConsValueList values=new ConsValueList();

	public String getType()
	{
		return type;
	}
	public ConsValueList getValues()
	{
		return values;
	}
	public ConsensusEstimate(Element consEstimate)
	{
		String token=FYPeriod.getToken();
		type=Util.getAttribute(consEstimate,"type"); 
		// With a null shared token, only the first ConsValue is kept.
		NodeList consValueNodes=consEstimate.getElementsByTagName("ConsValue");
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
