package jclient.record;

/**
 * The bid and ask of an instrument that a price editor offers; unset prices are
 * Double.MAX_VALUE.
 */
public class PriceData {

  private final double bid;
  private final double ask;

  public PriceData(double bid, double ask) {
    this.bid = bid;
    this.ask = ask;
  }

  public double getBid() {
    return bid;
  }

  public double getAsk() {
    return ask;
  }

  public boolean hasBid() {
    return bid != Double.MAX_VALUE;
  }

  public boolean hasAsk() {
    return ask != Double.MAX_VALUE;
  }
}
