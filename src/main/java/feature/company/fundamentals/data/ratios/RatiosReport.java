/*
 * Builds a ratios report from an XML document. parse turns a character stream into a DOM and hands
 * its root element to the constructor, which fills each field from matching descendant elements.
 * Repeating sections, company IDs and issues, become lists. Single sections are taken from the
 * first match or left null when absent. Sections are set only in the constructor, and the class
 * has no setters.
 */
package feature.company.fundamentals.data.ratios;

import feature.company.fundamentals.data.common.CompanyId;
import feature.company.fundamentals.data.common.CompanyIdList;
import feature.company.fundamentals.data.common.ForecastData;
import feature.company.fundamentals.data.common.GeneralInfo;
import feature.company.fundamentals.data.common.Issue;
import feature.company.fundamentals.data.common.IssueList;
import feature.company.fundamentals.data.common.Ratios;

import java.io.Reader;

import jutils.Log;

import mivalia.Util;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RatiosReport
{
   private final String                major;
   private final String                minor;
   private final String                revision;

   private CompanyIdList      companyIds  = new CompanyIdList();
   private IssueList          issues      = new IssueList();
   private GeneralInfo         generalInfo;
   private Ratios              ratios;
   private ForecastData        forecastData;
   private RecommendationTrend recommendationTrend;

   public String getMajor() {
      return major;
   }

   public String getMinor() {
      return minor;
   }

   public String getRevision() {
      return revision;
   }

   public CompanyIdList getCompanyIds() {
      return companyIds;
   }

   public IssueList getIssues() {
      return issues;
   }

   public GeneralInfo getGeneralInfo() {
      return generalInfo;
   }

   public Ratios getRatios() {
      return ratios;
   }

   public ForecastData getForecastData() {
      return forecastData;
   }

   public RecommendationTrend getRecommendationTrend() {
      return recommendationTrend;
   }

   /**
    * Any Exception raised while parsing or building is logged and reported as a null return, so
    * callers must check for null before using the report.
    */
   public static final RatiosReport parse(Reader _reader)
   {
      RatiosReport _report = null;
      try {
         Document _document = Util.parse(new InputSource(_reader));
         _report = new RatiosReport(_document.getDocumentElement());
      }
      catch (Exception _x) {
         Log.err(_x);
      }
      return _report;
   }

   public RatiosReport(Element _elmnt)
   {
      // Major, Minor and Revision are read from the root element itself, not from its descendants.
      major = Util.getAttribute(_elmnt, "Major");
      minor = Util.getAttribute(_elmnt, "Minor");
      revision = Util.getAttribute(_elmnt, "Revision");

      // getElementsByTagName searches all descendants in document order, so a CoID or Issue nested
      // at any depth, even inside another section, lands in these lists.
      NodeList _companyIds = _elmnt.getElementsByTagName("CoID");
      for (int _i = 0; _i < _companyIds.getLength(); ++_i)
         companyIds.add(new CompanyId((Element)_companyIds.item(_i)));

      NodeList _issues = _elmnt.getElementsByTagName("Issue");
      for (int _i = 0; _i < _issues.getLength(); ++_i)
         issues.add(new Issue((Element)_issues.item(_i)));

      NodeList _generalInfo = _elmnt.getElementsByTagName("CoGeneralInfo");
      // Only the first CoGeneralInfo in document order is used and any others are ignored. A
      // missing one leaves the field null, which callers of the getter must handle. The three
      // sections below follow the same rule.
      generalInfo = _generalInfo.getLength() == 0 ? null : new GeneralInfo((Element)_generalInfo.item(0));

      NodeList _ratios = _elmnt.getElementsByTagName("Ratios");
      ratios = _ratios.getLength() == 0 ? null : new Ratios((Element)_ratios.item(0));

      NodeList _forecastData = _elmnt.getElementsByTagName("ForecastData");
      forecastData = _forecastData.getLength() == 0 ? null : new ForecastData((Element)_forecastData.item(0));

      NodeList _recommendationTrend = _elmnt.getElementsByTagName("ConsRecommendationTrend");
      recommendationTrend = _recommendationTrend.getLength() == 0 ? null : new RecommendationTrend((Element)_recommendationTrend.item(0));
   }
}
