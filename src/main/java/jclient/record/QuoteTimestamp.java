package jclient.record;

/**
 * The time stamp of a whole quote.
 */
public class QuoteTimestamp extends TimestampInfo {

  public QuoteTimestamp(long seconds, long millis, LastTimestamp.Source source) {
    super(seconds, millis, source);
  }
}
