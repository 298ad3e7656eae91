package feature.tape.query;

import solleza.xml.TimeSalesPrint;

/**
 * A marker among the trades of a chunk, not a print: it counts for no volume and no VWAP, and a
 * chunk that is handed on drops it.
 */
public class SentinelEvent extends TimeSalesPrint {
}
