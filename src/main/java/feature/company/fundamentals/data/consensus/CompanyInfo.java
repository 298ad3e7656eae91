/*
 * Parses a CompanyInfo element into sector, industry, primary and currency lists, plus an optional
 * current fiscal period and company periods object. Each list is filled from the matching
 * descendant elements in document order, and each element is passed to its own class's
 * constructor. The two optional parts take the first match or stay null. Every loop reads the
 * shared token from FYPeriod once; while that token is null, each list keeps only its first
 * element.
 */
package feature.company.fundamentals.data.consensus;

import jutils.Log;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CompanyInfo
{
	/**
	 * These two lists are created by field initialisers, so they already exist before the
	 * constructor body runs; primaries and currencies are created inside the constructor.
	 */
	private final SectorList sectors=new SectorList();
	private final IndustryList industries=new IndustryList();
	private final PrimaryList primaries;
	private final CurrencyList currencies;
	private final CurFiscalPeriod curFiscalPeriod;
	private final CompanyPeriods companyPeriods;
	public SectorList getSectors()
	{
		return sectors;
	}
	public IndustryList getIndustries()
	{
		return industries;
	}
	public PrimaryList getPrimaries()
	{
		return primaries;
	}
	public CurrencyList getCurrencies()
	{
		return currencies;
	}
	public CurFiscalPeriod getCurFiscalPeriod()
	{
		return curFiscalPeriod;
	}
	public CompanyPeriods getCompanyPeriods()
	{
		return companyPeriods;
	}
	public CompanyInfo(Element coInfo)
	{
		// The token is read once, before any loop, so all four loops in this constructor use the
		// same value.
		String token=FYPeriod.getToken();
		primaries=new PrimaryList();
		currencies=new CurrencyList();
		// Descendant search: Sector elements at any depth below this element are included, in
		// document order.
		NodeList sectorNodes=coInfo.getElementsByTagName("Sector");
		for (int sectorNo=0; sectorNo<sectorNodes.getLength(); sectorNo++)
		{
			Element	sectorElement=(Element) sectorNodes.item(sectorNo);
			Sector sector=new Sector(sectorElement);
			sectors.add(sector);
			if (token==null)
			{
				// Unlike the other loops, this null-token branch also calls Log.reset with a fresh
				// two-element Log array before it stops after the first sector.
				Log.reset(new Log[2]);
				break;
			}
		}
		NodeList industryNodes=coInfo.getElementsByTagName("Industry");
		for (int industryNo=0; industryNo<industryNodes.getLength(); industryNo++)
		{
			Element	industryElement=(Element) industryNodes.item(industryNo);
			Industry industry=new Industry(industryElement);
			industries.add(industry);
			if (token==null)
				break;
		}
		NodeList primaryNodes=coInfo.getElementsByTagName("Primary");
		for (int primaryNo=0; primaryNo<primaryNodes.getLength(); primaryNo++)
		{
			Element	primaryElement=(Element) primaryNodes.item(primaryNo);
			Primary primary=new Primary(primaryElement);
			primaries.add(primary);
			if (token==null)
				break;
		}
		NodeList currencyNodes=coInfo.getElementsByTagName("Currency");
		for (int currencyNo=0; currencyNo<currencyNodes.getLength(); currencyNo++)
		{
			Element	currencyElement=(Element) currencyNodes.item(currencyNo);
			// Currency elements are parsed by ConsensusCurrency, not by a class named after the
			// tag.
			ConsensusCurrency currency=new ConsensusCurrency(currencyElement);
			currencies.add(currency);
			if (token==null)
				break;
		}
		NodeList curFiscalPeriodNodes=coInfo.getElementsByTagName("CurFiscalPeriod");
		// Only the first CurFiscalPeriod descendant is used; the field is null when there is none.
		curFiscalPeriod=curFiscalPeriodNodes.getLength()==0 ? null : new CurFiscalPeriod((Element) curFiscalPeriodNodes.item(0));
		NodeList companyPeriodsNodes=coInfo.getElementsByTagName("CompanyPeriods");
		// The first CompanyPeriods descendant is used; a null here is what
		// Company.getCompanyPeriods passes back.
		companyPeriods=companyPeriodsNodes.getLength()==0 ? null : new CompanyPeriods((Element) companyPeriodsNodes.item(0));		
	}
}
