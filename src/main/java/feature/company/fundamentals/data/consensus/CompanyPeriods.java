/*
 * Wraps a CompanyPeriods element as a list of Annual objects, one for each Annual descendant in
 * document order, built in the constructor.
 */
package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyPeriods
{
	private final AnnualList annuals;

	public AnnualList getAnnuals()
	{
		return annuals;
	}
	public CompanyPeriods(Element companyPeriods)
	{
		String token=FYPeriod.getToken();
		annuals=new AnnualList();
		NodeList annualNodes=companyPeriods.getElementsByTagName("Annual");
		for (int annualNo=0; annualNo<annualNodes.getLength(); annualNo++)
		{
			Element	annualElement=(Element) annualNodes.item(annualNo);
			Annual annual=new Annual(annualElement);
			annuals.add(annual);
			// The loop stops after the first Annual only when FYPeriod's shared token is null.
			if (token==null)
				break;
		}
	}
}
