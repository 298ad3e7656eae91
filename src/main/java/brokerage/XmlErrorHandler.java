/*
 * SAX handler that makes recoverable parse errors stop parsing by rethrowing them. Warnings are
 * only logged, with their line number, system id and message, and parsing continues.
 */
package brokerage;

import jutils.Log;

import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

class XmlErrorHandler extends DefaultHandler {
    
    /** @see org.xml.sax.helpers.DefaultHandler#error(org.xml.sax.SAXParseException) */
    @Override
    public void error(SAXParseException e) throws SAXParseException {
        // fatalError is not overridden, so DefaultHandler's rethrowing default covers fatal
        // errors.
        throw e;
    }

    //---------------------------------------------------------------------

    /** @see org.xml.sax.helpers.DefaultHandler#warning */
    @Override
    public void warning( SAXParseException e) throws SAXParseException {
        Log.log("** Warning, line " + e.getLineNumber() + ", uri " + e.getSystemId());
        Log.log("   " + e.getMessage());
    }
}
