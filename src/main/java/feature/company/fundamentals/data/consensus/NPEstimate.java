/*
 * Parses a NPEstimate element into its type and unit attributes and two lists. One list holds
 * consensus estimates from ConsEstimate descendants, the other holds detailed estimates from
 * DetEstimate descendants. The token is read once and governs both loops.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NPEstimate
{
	private final String type;
	private final String unit;
	private final ConsEstimateList consEstimates;
	private final DetEstimateList detEstimates;
	public String getType()
	{
		return type;
	}
	public String getUnit()
	{
		return unit;
	}
	public ConsEstimateList getConsEstimates()
	{
		return consEstimates;
	}
	public DetEstimateList getDetEstimates()
	{
		return detEstimates;
	}
	public NPEstimate(Element npEstimate)
	{
		String token=FYPeriod.getToken();
		consEstimates=new ConsEstimateList();
		detEstimates=new DetEstimateList();
		type=Util.getAttribute(npEstimate,"type");
		unit=Util.getAttribute(npEstimate,"unit");
		// ConsEstimate elements at any depth below this element are included, in document order.
		// With a null shared token only the first is kept.
		NodeList consEstimateNodes=npEstimate.getElementsByTagName("ConsEstimate");
		for (int consEstimateNo=0; consEstimateNo<consEstimateNodes.getLength(); consEstimateNo++)
		{
			Element	consEstimateElement=(Element) consEstimateNodes.item(consEstimateNo);
			ConsensusEstimate consEstimate=new ConsensusEstimate(consEstimateElement);
			consEstimates.add(consEstimate);
			if (token==null)
				break;
		}
		// The same rule applies to DetEstimate elements; each one parses its own EstValue
		// children.
		NodeList detEstimateNodes=npEstimate.getElementsByTagName("DetEstimate");
		for (int detEstimateNo=0; detEstimateNo<detEstimateNodes.getLength(); detEstimateNo++)
		{
			Element	detEstimateElement=(Element) detEstimateNodes.item(detEstimateNo);
			DetEstimate detEstimate=new DetEstimate(detEstimateElement);
			detEstimates.add(detEstimate);
			if (token==null)
				break;
		}
	}
}
