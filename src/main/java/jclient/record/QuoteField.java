package jclient.record;

/**
 * The field of a quote a value came in.
 */
public enum QuoteField {
  BID,
  ASK,
  LAST,
  BID_SIZE,
  ASK_SIZE,
  LAST_SIZE
}
