/*
 * Parses a DetOpinion element into its brokerId and teamId attributes and a list of OpinionValue
 * objects, one for each OpinionValue descendant in document order.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DetOpinion
{
	private final String brokerId;
	private final String teamId;
	private final OpinionValueList opinionValues;
	public String getBrokerId()
	{
		return brokerId;
	}
	public String getTeamId()
	{
		return teamId;
	}
	public OpinionValueList getOpinionValues()
	{
		return opinionValues;
	}
	public DetOpinion(Element detOpinion)
	{
		String token=FYPeriod.getToken();
		opinionValues=new OpinionValueList();
		brokerId=Util.getAttribute(detOpinion,"brokerId");
		teamId=Util.getAttribute(detOpinion, "teamId"); 
		// This is a descendant search, so nested OpinionValue elements count too. Only the first
		// is kept when FYPeriod's token is null.
		NodeList opinionValueNodes=detOpinion.getElementsByTagName("OpinionValue");
		for (int opinionValueNo=0; opinionValueNo<opinionValueNodes.getLength(); opinionValueNo++)
		{
			Element	opinionValueElement=(Element) opinionValueNodes.item(opinionValueNo);
			OpinionValue opinionValue=new OpinionValue(opinionValueElement);
			opinionValues.add(opinionValue);
			if (token==null)
				break;
		}
	}
}
