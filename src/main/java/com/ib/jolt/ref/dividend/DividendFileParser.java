package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.Destroyables;
import com.ib.jolt.util.PropertiesUtils;
import com.ib.jolt.util.log.LogWriter;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses dividend XML files.
 */
public class DividendFileParser {

  private static final String CONTRACT   = "contract";
  private static final String DIVIDENDS  = "dividends";
  private static final String DIV = "div";
  private static final String DATE   = "date";
  private static final String PAY_DATE = "payDate";
  private static final String AMOUNT     = "amt";
  private static final String ID = "id";
  private static final String SPECIAL = "special";

  /**
   * Reads the dividends of a contract from an XML file.
   *
   * @param contractFile the name of the XML file
   * @param id the contract the dividends belong to
   * @param special whether a special dividend series is built
   * @return the parsed series; when parsing ends without the end of the dividends being reached,
   *         <code>null</code> outside legacy mode and {@link DividendSeries#EMPTY} in legacy mode
   * @throws ParseException if the file cannot be read or parsed
   */
  public static DividendSeries parse2(String contractFile, ContractID id, boolean special)
      throws ParseException {
    // Fails before the file is opened, so a null contract never reaches the handler.
    Objects.requireNonNull(id);

    // Read once at entry, so the null-or-EMPTY choice at the end follows the mode in force when
    // parsing started, even if the mode changes meanwhile.
    boolean legacyMode = DividendSeries.isLegacyMode();

    FileInputStream fis = null;
    DividendHandler handler = new DividendHandler(id, special);
    DividendSeries ds = null;

    try {
      fis = new FileInputStream(contractFile);
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // Must be applied before newSAXParser, since a factory's settings only affect parsers it
      // creates afterwards.
      PropertiesUtils.protectAgainstXXE(factory);
      factory.newSAXParser().parse(fis, handler);
    } catch( EndOfDividendsException e){
      // Normal exit: the handler throws on </dividends>. A file that ends without that element
      // leaves ds null. Read under the handler's lock.
      ds = DividendHandler.getCurrent( handler);
    } catch( IOException | ParserConfigurationException | SAXException e1){
      // Logged here because only the message is carried into the ParseException, whose error
      // offset is always 0.
      LogWriter.Warn(DividendFileParser.class, e1);
      throw new ParseException(e1.getLocalizedMessage(),0);
    } finally {
      // Runs on every path, including the early stop at </dividends>.
      Destroyables.silentClose(fis);
    }

    if( legacyMode){
      // In legacy mode the caller never gets null.
      if( ds == null)
        ds = DividendSeries.EMPTY;
      return ds;
    }else{
      return ds;
    }
  }

  /**
   * SAX callback handler that collects the dividends of one contract.
   * Parsing is cut short with an {@link EndOfDividendsException} once the dividends element is closed.
   */
  final static class DividendHandler extends DefaultHandler {
    private final ContractID myId;

    /**
     * Guards the collected schedule.
     */
    private final Object myLock = new Object();

    /**
     * Text of the element being read; SAX may deliver it in several chunks.
     */
    private final StringBuilder myText = new StringBuilder();

    private double myAmount;
    private Expiry myDate;
    private Expiry myPayDate;

    private boolean mySpecial;

    private DividendSeries mySchedule;

    /**
     * The caller's flag is a floor: a special="true" attribute can turn it on, and nothing turns
     * it off.
     */
    private DividendHandler(final ContractID id, final boolean special) {
      myId = id;
      mySpecial = special;
    }

    @Override
    public void characters( final char [] chars, final int start, final int length )
        throws SAXException {
      myText.append(chars, start, length);
    }

    @Override
    public void startElement( String uri, String localName, String qName, Attributes attributes )
        throws SAXException{
      // Drops whitespace between elements so it never prefixes the next element's text.
      myText.setLength(0);
      synchronized( myLock) {
        if (isDividendTag(qName)) {
          if (isSpecialDividendTag(attributes)) {
            mySpecial = true;
          }
          // Each <dividends> start replaces the schedule, so payments from an earlier block are
          // discarded.
          mySchedule = mySpecial ? new SpecialDividendSeries(myId) : new DividendSeries(myId);
        } else if (isDivTag(qName)) {
          // Reset per <div> so values from the previous one are never reused. A <div> without
          // <amt> gets 0.0, and one without <payDate> gets a null pay date.
          myAmount = 0.0D;
          myDate = null;
          myPayDate = null;
        }
      }
    }

    @Override
    public void endElement( final String uri, final String localName, final String qName )
        throws SAXException {
      // For container elements such as <div>, this is only the text after the last child, and it
      // is ignored.
      String text = myText.toString().trim();
      myText.setLength(0);
      try {
        if (isDateTag(qName)) {
          myDate = new Expiry(text, null);
        } else if (isPayDateTag(qName)) {
          myPayDate = new Expiry(text, null);
        } else if (isAmountTag(qName)) {
          myAmount = Double.parseDouble(text);
        } else if (isDivTag(qName)) {
          synchronized( myLock) {
            // A <div> with no <date>, or one outside a <dividends> element, is dropped without
            // error.
            if (mySchedule != null && myDate != null) {
              mySchedule.addPayment(new DividendPayment2(myDate, new PaymentAmount(myAmount, myPayDate)));
            }
          }
        } else if (isDividendTag(qName)) {
          // the dividends are complete, stop parsing
          throw new EndOfDividendsException();
        }
      } catch (ParseException | NumberFormatException e) {
        // Malformed dates or amounts leave the parser as SAXException, which parse2 turns into
        // ParseException.
        throw new SAXException(e);
      }
    }

    /**
     * Returns the current dividend schedule without synchronization.
     *
     * @return the current dividend schedule.
     */
    public DividendSeries getDividendSchedule() {
      // Unsynchronized; other threads should go through getCurrent.
      return mySchedule;
    }

    /**
     * Returns the current dividend schedule of the handler under its lock.
     *
     * @param handler the handler being read.
     * @return the current dividend schedule.
     */
    public static DividendSeries getCurrent( DividendHandler handler) {
      synchronized( handler.myLock) {
        return handler.getDividendSchedule();
      }
    }

    /**
     * "div" tag test.
     * @param value the tag to be tested
     * @return true if the tag is "div"
     */
    private static boolean isDivTag( String value) {
      return DIV.equals(value);
    }

    /**
     * "dividends" tag test.
     * @param value the tag to be tested
     * @return true if the tag is "dividends"
     */
    private static boolean isDividendTag( String value) {
      return DIVIDENDS.equals(value);
    }

    /**
     * "date" tag test.
     * @param value the tag to be tested
     * @return true if the tag is "date"
     */
    private static boolean isDateTag( String value) {
      return DATE.equals(value);
    }

    /**
     * "payDate" tag test.
     * @param value the tag to be tested
     * @return true if the tag is "payDate"
     */
    private static boolean isPayDateTag( String value) {
      return PAY_DATE.equals(value);
    }

    /**
     * "amt" tag test.
     * @param value the tag to be tested
     * @return true if the tag is "amt"
     */
    private static boolean isAmountTag( String value) {
      return AMOUNT.equals(value);
    }

    /** Is a special dividend element, e.g. &lt;dividends special="true"&gt;. */
    private static boolean isSpecialDividendTag( Attributes attributes){
      boolean isTag = false;
      // A missing attribute, or any value other than "true" in any case, counts as false.
      String mySpecialValue = attributes.getValue( SPECIAL);
      if( mySpecialValue != null)
        isTag = Boolean.parseBoolean( mySpecialValue);
      return isTag;
    }
  }
}
