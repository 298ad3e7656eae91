package jclient.record;

/**
 * A bid and an ask price.
 */
public class BidAsk {

  private final double bid;
  private final double ask;

  public BidAsk(double bid, double ask) {
    this.bid = bid;
    this.ask = ask;
  }

  public double bid() {
    return bid;
  }

  public double ask() {
    return ask;
  }
}
