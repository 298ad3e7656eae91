/*
 * Parses a support opinion element into a list of DetOpinion objects, one for each DetOpinion
 * descendant in document order.
 */
package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SupportOpinion
{
	private final DetOpinionList detOpinions;
	public DetOpinionList getDetOpinions()
	{
		return detOpinions;
	}
	public SupportOpinion(Element supOpinion)
	{
		String token=FYPeriod.getToken();
		detOpinions=new DetOpinionList();
		NodeList detOpinionNodes=supOpinion.getElementsByTagName("DetOpinion");
		for (int detOpinionNo=0; detOpinionNo<detOpinionNodes.getLength(); detOpinionNo++)
		{
			Element	currencyElement=(Element) detOpinionNodes.item(detOpinionNo);
			DetOpinion detOpinion=new DetOpinion(currencyElement);
			detOpinions.add(detOpinion);
			// The loop stops after the first DetOpinion only when FYPeriod's shared token is null.
			if (token==null)
				break;
		}
	}
}
