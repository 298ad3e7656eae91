package com.ib.jolt.ref.dividend;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.log.LogWriter;

import java.text.ParseException;
import java.util.Objects;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SAX handler which is notified of the start and end of SAX events parsed from the input XML stream.
 * Elements of specific interest are processed so that an in-memory dividend series can be created and populated.<br><br>
 * 
 * A dividend handler receives the contract and the status of whether the fetch operation is a filtered or unfiltered
 * fetch, which decides the type of series that is created for the contract.
 */
class DividendHandler extends DefaultHandler {
	
	// contract for which dividend payment elements will be encountered in the input stream
	private final ContractID		contractId;
	
	// in-memory dividend series is populated with dividend payment elements by this handler as they are encountered
	private DividendSeries			currentSeries;
	
	// a contract key will be associated with the in-memory series object
	private final String			contractKey;
	
	// this handler is instructed via constructor to set up a filtered or unfiltered fetch mode
	private final boolean			isFilteredFetch;
	
	// special dividend indicator is scanned for in the input stream for this dividend payment
	private boolean					isSpecialDividend;
	
	// current element being processed in the sax event parser
	private String					currentElement;
	
	// string placeholders for various date elements to be processed in the xml stream
	private String					exDateText;
	/**
	 * Cleared at the start of each div, so a payment never inherits text from the one before it.
	 */
	private String					payDateText;
	private String					amountText;
		
	/**
	 * Construct the dividend handler with required parameters.
	 * @param contractId contract
	 * @param isFilteredFetch indicates filtered or unfiltered fetch operation
	 */
	DividendHandler(ContractID contractId, boolean isFilteredFetch) {
		
		// Fails at construction on a null contract, before the key is derived from it.
		this.contractId = Objects.requireNonNull(contractId);
		this.isFilteredFetch = isFilteredFetch;
		// The key must equal the id attribute of the contract element, so conid 1234 matches only
		// id="i1234".
		this.contractKey = "i"+this.contractId.getConid();
	}
	
	/**
	 * @return the series populated so far, or null if the contract element has not been encountered
	 */
	DividendSeries getCurrentSeries() {
		// Stays null until the matching contract element starts. After that, the same instance is
		// filled in place.
		return currentSeries;
	}
	
	
	/**
	 * Notified of a start element event by the sax parser.
	 * Populated application specific elements are described below.
	 */
	@Override public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		
		// If the in-memory series instance hasn't been created yet, and the element is the matching contract element, get a series instance ready
		// to hold the payments. 
		// 
		// The series object will be of very specific type depending on whether a filtered or unfiltered fetch is in motion, and in fact 
		// there are two series candidates to support the two scenarios: DividendSeries, and SpecialDividendSeries.
		if (currentSeries==null) {
			// Before the matching contract element arrives, every element is skipped. Once the
			// series exists, this test is never run again, so later contract elements cannot
			// replace it.
			if (qName.equals("contract") && attributes.getValue("id").equals(contractKey)) {
				// A filtered fetch builds a SpecialDividendSeries, an unfiltered fetch a plain
				// DividendSeries.
				currentSeries = isFilteredFetch ? new SpecialDividendSeries(contractId) : new DividendSeries(contractId);
			}
			else
				return;
		} 
		
		// continue processing the xml stream...
		
		// if the in-memory series is not ready yet, or if this dividend is a special dividend, don't continue processing.
		if (currentSeries==null || isSpecialDividend)
			return;
		
		// at this point we're about to process a series of dividend payment attributes, so with no further checks we'll put it down
		currentElement = qName;
		
		// The start of the payment attributes may also contain an indicator that this is a special dividend.  If that's the case, set a flag
		// to true so that the rest of this dividend payment is skipped.
		if ("div".equals(currentElement)) {
			
			// initialize string representations of element values
			exDateText = payDateText = amountText = null;
			
			// Boolean.valueOf is true only for "true", ignoring case. A missing or other value
			// clears the flag. While it is set, start and character events are ignored until the
			// closing div resets it.
			isSpecialDividend = Boolean.valueOf(attributes.getValue("special"));
		}
	}

	
	/**
	 * Notified of a content event by the sax parser.
	 * If the element is of interest to this application, an in-memory dividend series has already been created,
	 * and it is not a special dividend being processed, then the character data of a date, pay-date or amount
	 * element is accumulated.
	 */
	@Override public void characters(char[] ch, int start, int length) throws SAXException {
		
		// is in-memory series not even ready, or is it a special dividend that needs to be ignored?
		if (currentSeries == null || isSpecialDividend)
			return;

		// indicate whether this is an ex-date element
		final boolean isDate = "date".equals(currentElement);
		
		// the ex-date text may arrive in several chunks
		boolean isExDate = isDate;
		
		// pay-date is an optional element
		boolean isPayDate = "payDate".equals(currentElement);
		
		// indicate whether this is an amount element
		final boolean isAmt = "amt".equals(currentElement);
		
		// is it an ex-date to handle?
		if (isExDate)
			exDateText = exDateText == null ? new String(ch, start, length) : exDateText + new String(ch, start, length);
		// is it a pay-date to handle?
		else if (isPayDate)
			payDateText = payDateText == null ? new String(ch, start, length) : payDateText + new String(ch, start, length);
		else if (isAmt)
			amountText = amountText == null ? new String(ch, start, length) : amountText + new String(ch, start, length);
		
	}
	
	
	/**
	 * Notified of an end element event by the sax parser.
	 * This is where the heavy lifting gets done. A dividend payment is only created and added
	 * to the in-memory series object if an ex-date and an amount have been retrieved from the xml stream. If the element being processed
	 * is the final end element of the multi-doc payload then an end-of-dividends exception is thrown. 
	 */
	@Override public void endElement(String uri, String localName, String qName) throws SAXException {

		// get out before doing anything if we don't even have an in-memory series yet to work with.
		if (currentSeries==null)
			return;
		
		// text after a closing element belongs to no element of interest
		currentElement = null;
		
		// is this the dividend record container closing element?
		// is so save the special dividend indicator, and reset it for the next dividend element encountered.
		if ("div".equals(qName)) {
			
			// capture special indicator for what is about to be persisted
			final boolean isBonusDiv = isSpecialDividend;
			
			// reset indicator until another special one is encountered in the input stream
			isSpecialDividend = false; // reset for next payment
			
			// do not persist anything if this is a special dividend
			if (isBonusDiv)
				return;
			
			// did we have an ex-date string value extracted from the xml stream for this payment?
			if (exDateText == null) {
				// A div without a date or an amt is logged and skipped, and parsing continues with
				// the next div.
				LogWriter.Error(DividendSeries.class, "Payment ignored: date element is missing in div element for contract: "+contractKey);
				return;
			}
			
			// did we have an amount string value extracted from the xml stream for this payment?
			if (amountText == null) {
				LogWriter.Error(DividendSeries.class, "Payment ignored: amt element is missing in div element for contract: "+contractKey);
				return;
			}
			
			// parse the ex-date of this payment
			Expiry exDate = parseExpiry("date", exDateText);
			// The parse failure was already logged by parseExpiry, so the payment is dropped
			// without a second message.
			if (exDate == null)
				return;
			
			// log and skip the payment if the amount cannot be parsed.
			try {
				
				// get pay-date for the payment and handle it as null in case it wasn't found in the file
				Expiry payDate = payDateText == null ? null : parseExpiry("payDate", payDateText);
				
				// Text such as "0.25" parses. A malformed value throws NumberFormatException,
				// which is caught below and drops only this payment.
				double amount = Double.parseDouble(amountText);
				
				// The pay-date is null both when its element was absent and when it failed to
				// parse. In both cases the payment is still added.
				DividendPayment2 dp = new DividendPayment2(exDate, new PaymentAmount(amount, payDate));
				
				currentSeries.addPayment(dp);
			}
			catch (NumberFormatException ex) {
				LogWriter.Error(DividendSeries.class, "Payment ignored: amt["+amountText+"] could not be parsed for contract: "+contractKey);
			}
		}
		
		// are we done going through the dividend records?
		else if ("dividends".equals(qName))
			throw new EndOfDividendsException();
	}

	
	/**
	 * Parses the date string into an Expiry instance, or log an error and return null.
	 */
	private Expiry parseExpiry(String attrName, String text) {

		try {
			return new Expiry(text);
		}
		catch (ParseException ex) {
			LogWriter.Error(DividendSeries.class, "Payment ignored: "+attrName+"["+text+"] could not be parsed for contract: "+contractKey);
		}
		// Null tells the caller that the error has already been logged.
		return null;
	}

}
