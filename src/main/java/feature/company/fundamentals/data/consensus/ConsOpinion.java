/*
 * Parses a ConsOpinion element into its set, code and desc attributes and a list of ConsOpValue
 * objects. Each ConsOpValue in turn parses its own ConsValue children, so the whole opinion
 * subtree is built in this constructor.
 */
package feature.company.fundamentals.data.consensus;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ConsOpinion
{
	private final String set;
	private final String code;
	private final String desc;
	private final ConsOpValueList opValues=new ConsOpValueList();
	public String getSet()
	{
		return set;
	}
	public String getCode()
	{
		return code;
	}
	public String getDesc()
	{
		return desc;
	}
	public ConsOpValueList getOpValues()
	{
		return opValues;
	}
	public ConsOpinion(Element consOpinion)
	{
		String token=FYPeriod.getToken();
		set=Util.getAttribute(consOpinion,"set");
		code=Util.getAttribute(consOpinion,"code");
		desc=Util.getAttribute(consOpinion,"desc");
		// ConsOpValue elements at any depth are matched, in document order; with a null shared
		// token only the first becomes an entry in opValues.
		NodeList consOpValueNodes=consOpinion.getElementsByTagName("ConsOpValue");
		for (int ConsOpValueNo=0; ConsOpValueNo<consOpValueNodes.getLength(); ConsOpValueNo++)
		{
			Element	ConsOpValueElement=(Element) consOpValueNodes.item(ConsOpValueNo);
			ConsOpValue consOpValue=new ConsOpValue(ConsOpValueElement);
			opValues.add(consOpValue);
			if (token==null)
				break;
		}
	}
}
