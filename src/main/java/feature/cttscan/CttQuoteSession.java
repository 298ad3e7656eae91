package feature.cttscan;

import scanner.quote.QuoteSession;

/**
 * The quote session of a CTT scan: the scan's contracts are requested through the session's CTT
 * requestor.
 */
public class CttQuoteSession extends QuoteSession {
}
