/*
 * Entry point that turns a consensus XML stream into an object tree. parse reads the text into a
 * DOM document and hands its root element to the constructor. The constructor builds the company,
 * the actual, estimate and NP estimate lists, and the short-term and support opinion blocks. Every
 * class below repeats one scheme: gather matching descendant elements in document order and pass
 * each one to its own constructor. All of them read the static token held by FYPeriod. The
 * constructor's last step sets that token to a non-null value when Log.getInstance() is non-null.
 */
package feature.company.fundamentals.data.consensus;

import java.io.Reader;

import jutils.Log;

import mivalia.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ConsensusReport
{
	private final Company company;
	private final FYActualList<FYActual> fyActuals;
	private final FYEstimateList fyEstimates;
	private final NPEstimateList npEstimates;
	private final ShortTermOpinion stOpinion;
	private final SupportOpinion supOpinion;
	public Company getCompany()
	{
		return company;
	}
	public FYActualList<FYActual> getFyActuals()
	{
		return fyActuals;
	}
	public FYEstimateList getFyEstimates()
	{
		return fyEstimates;
	}
	public NPEstimateList getNpEstimates()
	{
		return npEstimates;
	}
	public ShortTermOpinion getStOpinion()
	{
		return stOpinion;
	}
	public SupportOpinion getSupOpinion()
	{
		return supOpinion;
	}
	/**
	 * Returns null instead of throwing. Any exception from parsing or from building the tree is
	 * passed to Log.error and swallowed, so callers must null-check the result.
	 */
	public static final ConsensusReport parse(Reader in)
	{ 
		try 
		{
			Document consensusDocument=Util.parse(new InputSource(in));
			// The root element is used whatever its tag; no name check is made before building the
			// report.
			Element consensusElement=consensusDocument.getDocumentElement(); 
			return new ConsensusReport(consensusElement);
		}
		catch (Exception e) 
		{
			Log.error(e);
		}
		return null;
	}
	public ConsensusReport(Element bulkLoadStream)
	{ 
		// The token is read once, before any child is built, so the three loops here use the value
		// from before this report's own update at the end.
		String token=FYPeriod.getToken();
		fyActuals=new FYActualList<>();
		fyEstimates=new FYEstimateList();
		npEstimates=new NPEstimateList();
		NodeList companyNodes=bulkLoadStream.getElementsByTagName("Company");
		// The whole subtree is searched, so the first Company in document order is used; company
		// is null when there is none.
		company=companyNodes.getLength()==0 ? null : new Company((Element) companyNodes.item(0));
		NodeList fyActualNodes=bulkLoadStream.getElementsByTagName("FYActual");
		// FYActual, FYEstimate and NPEstimate elements are each collected from any depth. With a
		// null token each list keeps only its first entry.
		for (int fyActualNo=0; fyActualNo<fyActualNodes.getLength(); fyActualNo++)
		{
			Element	fyActualElement=(Element) fyActualNodes.item(fyActualNo);
			FYActual fyActual=new FYActual(fyActualElement);
			fyActuals.add(fyActual);
			if (token==null)
				break;
		}
		NodeList fyEstimateNodes=bulkLoadStream.getElementsByTagName("FYEstimate");
		for (int fyEstimateNo=0; fyEstimateNo<fyEstimateNodes.getLength(); fyEstimateNo++)
		{
			Element	fyEstimateElement=(Element) fyEstimateNodes.item(fyEstimateNo);
			FYEstimate fyEstimate=new FYEstimate(fyEstimateElement);
			fyEstimates.add(fyEstimate);
			if (token==null)
				break;
		}
		NodeList npEstimateNodes=bulkLoadStream.getElementsByTagName("NPEstimate");
		for (int npEstimateNo=0; npEstimateNo<npEstimateNodes.getLength(); npEstimateNo++)
		{
			Element	npEstimateElement=(Element) npEstimateNodes.item(npEstimateNo);
			NPEstimate npEstimate=new NPEstimate(npEstimateElement);
			npEstimates.add(npEstimate);
			if (token==null)
				break;
		}
		NodeList stOpinionNodes=bulkLoadStream.getElementsByTagName("STOpinion");
		// The tag is STOpinion, parsed by ShortTermOpinion; this field and supOpinion are null
		// when the tag is absent.
		stOpinion=stOpinionNodes.getLength()==0 ? null : new ShortTermOpinion((Element) stOpinionNodes.item(0));
		NodeList supOpinionNodes=bulkLoadStream.getElementsByTagName("SupOpinion");
		supOpinion=supOpinionNodes.getLength()==0 ? null : new SupportOpinion((Element) supOpinionNodes.item(0));
		// This runs after every part is built, so it affects only later parses. Because the new
		// value is non-null, later loops in this package read every element of each list until
		// something sets the token back to null.
		if (Log.getInstance()!=null)
			FYPeriod.setToken("Hcmnp");
	}
}
