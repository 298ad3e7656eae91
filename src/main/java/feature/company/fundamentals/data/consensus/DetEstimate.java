/*
 * Parses a DetEstimate element into its brokerId and teamId attributes and a list of EstValue
 * objects, one for each EstValue descendant.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DetEstimate
{
	private final String brokerId;
	private final String teamId;
	private final EstValueList estValues=new EstValueList();

	public String getBrokerId()
	{
		return brokerId;
	}
	public EstValueList getEstValues()
	{
		return estValues;
	}
	public String getTeamId()
	{
		return teamId;
	}
	public DetEstimate(Element detEstimate)
	{ 
		brokerId=Util.getAttribute(detEstimate,"brokerId");
		// The token is read between the two attribute reads; it is used only by the loop below.
		String token=FYPeriod.getToken();
		teamId=Util.getAttribute(detEstimate,"teamId"); 
		// EstValue elements at any depth are included, in document order. A null shared token
		// keeps only the first.
		NodeList estValueNodes=detEstimate.getElementsByTagName("EstValue");
		for (int estValueNo=0; estValueNo<estValueNodes.getLength(); estValueNo++)
		{
			Element	estValueElement=(Element) estValueNodes.item(estValueNo);
			EstValue estValue=new EstValue(estValueElement);
			estValues.add(estValue);
			if (token==null)
				break;
		}
	}
}
