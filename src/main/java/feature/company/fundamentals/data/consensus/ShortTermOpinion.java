/*
 * Parses a short-term opinion element into two lists. One holds consensus opinions from
 * ConsOpinion descendants, the other holds detailed opinions from DetOpinion descendants. Each
 * entry parses its own subtree in its constructor.
 */
package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ShortTermOpinion
{
	private final ConsOpinionList consOpinions=new ConsOpinionList();
	private final DetOpinionList detOpinions=new DetOpinionList();

	public ConsOpinionList getConsOpinions()
	{
		return consOpinions;
	}
	public DetOpinionList getDetOpinions()
	{
		return detOpinions;
	}
	public ShortTermOpinion(Element stOpinion)
	{ 
		NodeList consOpinionNodes=stOpinion.getElementsByTagName("ConsOpinion");
		// The token is read after the first search but before either loop, so both loops use the
		// same value.
		String token=FYPeriod.getToken();
		// ConsOpinion elements at any depth are collected in document order; with a null token
		// only the first is kept.
		for (int consOpinionNo=0; consOpinionNo<consOpinionNodes.getLength(); consOpinionNo++)
		{
			Element	consOpinionElement=(Element) consOpinionNodes.item(consOpinionNo);
			ConsOpinion consOpinion=new ConsOpinion(consOpinionElement);
			consOpinions.add(consOpinion);
			if (token==null)
				break;
		}
		NodeList detOpinionNodes=stOpinion.getElementsByTagName("DetOpinion");
		// DetOpinion elements follow the same rule, each one becoming an entry in detOpinions.
		for (int detOpinionNo=0; detOpinionNo<detOpinionNodes.getLength(); detOpinionNo++)
		{
			Element	detOpinionElement=(Element) detOpinionNodes.item(detOpinionNo);
			DetOpinion detOpinion=new DetOpinion(detOpinionElement);
			detOpinions.add(detOpinion);
			if (token==null)
				break;
		}
	}
}
