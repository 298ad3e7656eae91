package jclient.record;

/**
 * The time of the last trade of a quote and where it came from.
 */
public final class LastTimestamp {

  /**
   * Where a last-trade time came from.
   */
  public enum Source {
    /** Set by the client when it received the quote. */
    EC_RECIPIENT,
    /** Sent by the exchange. */
    EXCHANGE
  }

  private LastTimestamp() {
  }
}
