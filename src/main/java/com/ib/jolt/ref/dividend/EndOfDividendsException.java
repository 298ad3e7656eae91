package com.ib.jolt.ref.dividend;

import org.xml.sax.SAXException;

/**
 * Serves as an indicator that it is time to stop reading dividend elements from the input xml stream.
 */
@SuppressWarnings("serial")
class EndOfDividendsException extends SAXException {

	/**
	 * Thrown on the closing dividends element, so the parse stops there.
	 */
	EndOfDividendsException() { }
}
