/*
 * Builds the object view of one company element from a DOM tree. Each Name and CoId element under
 * it becomes an entry in its own list. The first Security and first CompanyInfo elements become
 * child objects, each parsing its own subtree in its constructor. All parsing happens once, in the
 * constructor.
 */
package feature.company.fundamentals.data.consensus;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Company
{
	private final NameList names;
	private final CoIdList coIds;
	private final Security security;
	private final CompanyInfo companyInfo;
	public NameList getNames()
	{
		return names;
	}
	public CoIdList getCoIds()
	{
		return coIds;
	}
	public Security getSecurity()
	{
		return security;
	}
	public CompanyInfo getCompanyInfo()
	{
		return companyInfo;
	}
	public Company(Element company)
	{
		names=new NameList();
		coIds=new CoIdList();
		// Calling getToken loads FYPeriod, whose static initialiser stores a token when none is
		// set. The token is therefore null here only after FYPeriod.setToken(null), and in that
		// case each loop below stops after its first element.
		String token=FYPeriod.getToken();
		// getElementsByTagName matches descendants at any depth, in document order. Name elements
		// nested inside Security or CompanyInfo would be gathered as well.
		NodeList nameNodes=company.getElementsByTagName("Name");
		for (int nameNo=0; nameNo<nameNodes.getLength(); nameNo++)
		{
			Element	nameElement=(Element) nameNodes.item(nameNo);
			Name name=new Name(nameElement);
			names.add(name);
			if (token==null)
				break;
		}
		NodeList coIdNodes=company.getElementsByTagName("CoId");
		for (int coIdNo=0; coIdNo<coIdNodes.getLength(); coIdNo++)
		{
			Element coIdElement=(Element) coIdNodes.item(coIdNo);
			CoId coId=new CoId(coIdElement);
			coIds.add(coId);
			if (token==null)
				break;
		}
		NodeList securityNodes=company.getElementsByTagName("Security");
		// Only the first Security descendant is used, and the field stays null when there is none,
		// so callers must check it.
		security=securityNodes.getLength()==0 ? null: new Security((Element) securityNodes.item(0));
		NodeList companyInfoNodes=company.getElementsByTagName("CompanyInfo");
		companyInfo=companyInfoNodes.getLength()==0 ? null : new CompanyInfo((Element) companyInfoNodes.item(0));
	}
	/**
	 * Returns null when there is no CompanyInfo. Otherwise it
	 * delegates, and the result is still null when CompanyInfo had no CompanyPeriods.
	 */
	public CompanyPeriods getCompanyPeriods()
	{
		if (companyInfo==null) return null;
		return companyInfo.getCompanyPeriods();
	}
}
