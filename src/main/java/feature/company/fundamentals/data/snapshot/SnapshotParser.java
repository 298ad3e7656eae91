/*
 * Holds a company snapshot built from an XML document. parse converts a character stream to a DOM
 * and passes its root element to the constructor, which fills every section once. Repeating
 * entries (company IDs, issues, text sections, officers, broker ratings) become lists in document
 * order. Single sections (general info, contact info, web links, peer info, ratios, forecast data)
 * take the first matching descendant or stay null. A static key array is shared across the class;
 * the static block creates it on first initialization, and ContactInfo may replace it.
 */
package feature.company.fundamentals.data.snapshot;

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

public class SnapshotParser
{
   private final String                major;
   private final String                minor;
   private final String                revision;

   private final CompanyIdList      companyIds        = new CompanyIdList();
   private final IssueList          issues            = new IssueList();
   private final GeneralInfo         generalInfo;
   private final TextList          texts            = new TextList();
   private final ContactInfo         contactInfo;
   private final WebLinks              webLinks;
   private final PeerInfo              peerInfo;
   private final OfficerList         officers         = new OfficerList();
   private final RatingList          ratings          = new RatingList();
   private final Ratios              ratios;
   private final ForecastData        forecastData;

   /**
    * Static, so one array serves every instance, and setKeys swaps the reference rather than
    * copying the contents.
    */
   private static String[] keys;

   static {
      if (getKeys() == null)
         setKeys(new String[3]);
   }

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

   public TextList getTexts() {
      return texts;
   }

   public ContactInfo getContactInfo() {
      return contactInfo;
   }

   public WebLinks getWebLinks() {
      return webLinks;
   }

   public PeerInfo getPeerInfo() {
      return peerInfo;
   }

   public OfficerList getOfficers() {
      return officers;
   }

   public RatingList getRatings() {
      return ratings;
   }

   /** The text sections (getTexts) as titled statements, in document order. */
   public StatementList getStatements() {
      // A new list is built on each call, so changes to it leave texts untouched, and no texts
      // gives an empty list.
      StatementList _statements = new StatementList();
      for (Text _text : texts)
         _statements.add(new Statement(_text));
      return _statements;
   }

   public Ratios getRatios() {
      return ratios;
   }

   public ForecastData getForecastData() {
      return forecastData;
   }

   /**
    * Any Exception during parsing or construction is logged and turned into a null return, so
    * callers must check the result before use.
    */
   public static final SnapshotParser parse(Reader _reader)
   {
      SnapshotParser _parser = null;
      try {
         Document _document = Util.parse(new InputSource(_reader));
         _parser = new SnapshotParser(_document.getDocumentElement());
      }
      catch (Exception _x) {
         Log.err(_x);
      }
      return _parser;
   }

   public SnapshotParser(Element _elmnt)
   {
      // Version attributes are read from the root element only.
      major = Util.getAttribute(_elmnt, "Major");
      minor = Util.getAttribute(_elmnt, "Minor");
      revision = Util.getAttribute(_elmnt, "Revision");

      // Every lookup below searches all descendants, so an Issue or Ratios element nested in
      // another section is picked up too. For Ratios and ForecastData only the first in document
      // order is kept.
      NodeList _companyIds = _elmnt.getElementsByTagName("CoID");
      for (int _i = 0; _i < _companyIds.getLength(); ++_i)
         companyIds.add(new CompanyId((Element)_companyIds.item(_i)));

      NodeList _issues = _elmnt.getElementsByTagName("Issue");
      for (int _i = 0; _i < _issues.getLength(); ++_i)
         issues.add(new Issue((Element)_issues.item(_i)));

      NodeList _generalInfo = _elmnt.getElementsByTagName("CoGeneralInfo");
      generalInfo = _generalInfo.getLength() == 0 ? null : new GeneralInfo((Element)_generalInfo.item(0));

      NodeList _texts = _elmnt.getElementsByTagName("Text");
      for (int _i = 0; _i < _texts.getLength(); ++_i)
         texts.add(new Text((Element)_texts.item(_i)));

      NodeList _contactInfo = _elmnt.getElementsByTagName("contactInfo");
      contactInfo = _contactInfo.getLength() == 0 ? null : new ContactInfo((Element)_contactInfo.item(0));

      NodeList _webLinks = _elmnt.getElementsByTagName("webLinks");
      webLinks = _webLinks.getLength() == 0 ? null : new WebLinks((Element)_webLinks.item(0));

      NodeList _peerInfo = _elmnt.getElementsByTagName("peerInfo");
      peerInfo = _peerInfo.getLength() == 0 ? null : new PeerInfo((Element)_peerInfo.item(0));

      // DOM tag matching is case-sensitive, so officer and brokerRating must appear in
      // lowercase-initial form. The sections above use tags that start with capitals.
      NodeList _officers = _elmnt.getElementsByTagName("officer");
      for (int _i = 0; _i < _officers.getLength(); ++_i)
         officers.add(new Officer((Element)_officers.item(_i)));

      NodeList _ratings = _elmnt.getElementsByTagName("brokerRating");
      for (int _i = 0; _i < _ratings.getLength(); ++_i)
         ratings.add(new BrokerRating((Element)_ratings.item(_i)));

      NodeList _ratios = _elmnt.getElementsByTagName("Ratios");
      ratios = _ratios.getLength() == 0 ? null : new Ratios((Element)_ratios.item(0));

      NodeList _forecastData = _elmnt.getElementsByTagName("ForecastData");
      forecastData = _forecastData.getLength() == 0 ? null : new ForecastData((Element)_forecastData.item(0));
   }

   /**
    * Replaces the shared array for the whole class. Passing null leaves a null that getKeys
    * returns as is, since the static block does not run again.
    */
   public static void setKeys(String[] _keys) {
      keys = _keys;
   }

   public static String[] getKeys() {
      return keys;
   }
}
