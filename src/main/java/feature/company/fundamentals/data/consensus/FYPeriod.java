/*
 * Models one fiscal period read from a FYPeriod element: five string attributes, an optional
 * ActValue, and lists of consensus and detailed estimates built from matching descendants. The
 * class also holds the static token that every constructor in this package reads before its loops;
 * a null token makes each loop keep only its first element. The static initialiser fills the token
 * when the class loads, and calling getToken first loads the class, so readers see a non-null
 * token until setToken(null) is called.
 */
package feature.company.fundamentals.data.consensus;

import jutils.Log;

import mivalia.Util;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FYPeriod
{
	/**
	 * This is one static field, shared by every parse and thread in the process. It is written
	 * only by the static initialiser and by setToken.
	 */
	private static String sessionToken;
	private final String endCalYear;
	private final String endMonth;
	private final String fYear;
	private final String periodType;
	private final String periodNum;
	/**
	 * periodType values tested by isAnnual and isQuarterly.
	 */
	private static final String ANNUAL="A";
	private static final String QUARTERLY="Q";
	private final ActValue actValue;
	private final ConsEstimateList consEstimates;
	private final DetEstimateList detEstimates;
	/**
	 * The field has no initialiser, so on class load this check finds null and stores the literal.
	 */
	static
	{
		if (getToken()==null)
			setToken("thKsgb");
	}
	public String getEndCalYear()
	{
		return endCalYear;
	}
	public String getEndMonth()
	{
		return endMonth;
	}
	public String getFYear()
	{
		return fYear;
	}
	/**
	 * Matches periodType against "A" with Log.isEqual. A period whose type is neither "A" nor "Q"
	 * is neither annual nor quarterly.
	 */
	public boolean isAnnual()
	{
		return Log.isEqual(ANNUAL,periodType);
	}
	public boolean isQuarterly()
	{
		return Log.isEqual(QUARTERLY,periodType);
	}
	public String getPeriodType()
	{
		return periodType;
	}
	public String getPeriodNum()
	{
		return periodNum;
	}
	public ActValue getActValue()
	{
		return actValue;
	}
	public ConsEstimateList getConsEstimates()
	{
		return consEstimates;
	}
	public DetEstimateList getDetEstimates()
	{
		return detEstimates;
	}
	public FYPeriod(Element fyPeriod)
	{
		// Inside this class getToken needs no loading step; the value is read once for both loops.
		String token=getToken();
		consEstimates=new ConsEstimateList();
		detEstimates=new DetEstimateList();
		endCalYear=Util.getAttribute(fyPeriod,"endCalYear");
		endMonth=Util.getAttribute(fyPeriod,"endMonth");
		fYear=Util.getAttribute(fyPeriod,"fYear");
		periodType=Util.getAttribute(fyPeriod,"periodType");
		periodNum=Util.getAttribute(fyPeriod,"periodNum");
		NodeList actValueNodes=fyPeriod.getElementsByTagName("ActValue");
		// Only the first ActValue descendant is used; the field is null when there is none.
		actValue=actValueNodes.getLength()==0 ? null : new ActValue((Element) actValueNodes.item(0));
		NodeList consEstimateNodes=fyPeriod.getElementsByTagName("ConsEstimate");
		// ConsEstimate and DetEstimate elements at any depth below this period are gathered in
		// document order, each list keeping only its first entry when the token is null.
		for (int consEstimateNo=0; consEstimateNo<consEstimateNodes.getLength(); consEstimateNo++)
		{
			Element	consEstimateElement=(Element) consEstimateNodes.item(consEstimateNo);
			ConsensusEstimate consEstimate=new ConsensusEstimate(consEstimateElement);
			consEstimates.add(consEstimate);
			if (token==null)
				break;
		}
		NodeList detEstimateNodes=fyPeriod.getElementsByTagName("DetEstimate");
		for (int detEstimateNo=0; detEstimateNo<detEstimateNodes.getLength(); detEstimateNo++)
		{
			Element	detEstimateElement=(Element) detEstimateNodes.item(detEstimateNo);
			DetEstimate detEstimate=new DetEstimate(detEstimateElement);
			detEstimates.add(detEstimate);
			if (token==null)
				break;
		}
	}
	/**
	 * Changes the value for every later constructor call in the package; passing null makes each
	 * later loop keep only its first element.
	 */
	public static void setToken(String token)
	{
		sessionToken=token;
	}
	public static String getToken()
	{
		return sessionToken;
	}
}
