package jclient.record;

/**
 * Which parts of a quote a level of data holds: bid, ask, last, high and low.
 */
public class QuoteLevel {

  private final boolean bid;
  private final boolean ask;
  private final boolean last;
  private final boolean high;
  private final boolean low;

  public QuoteLevel(boolean bid, boolean ask, boolean last, boolean high, boolean low) {
    this.bid = bid;
    this.ask = ask;
    this.last = last;
    this.high = high;
    this.low = low;
  }

  public boolean hasBid() {
    return bid;
  }

  public boolean hasAsk() {
    return ask;
  }

  public boolean hasLast() {
    return last;
  }

  public boolean hasHigh() {
    return high;
  }

  public boolean hasLow() {
    return low;
  }

  /**
   * @return how many of the parts the level holds
   */
  public int size() {
    return (bid ? 1 : 0) + (ask ? 1 : 0) + (last ? 1 : 0) + (high ? 1 : 0) + (low ? 1 : 0);
  }
}
