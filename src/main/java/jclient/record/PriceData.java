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

  /**
   * The one quoted side for the given use: the ask for an order price, the bid otherwise, or the
   * other side when that one is unset. Double.MAX_VALUE when neither side is quoted.
   */
  public double getPrice(jclient.Record.PriceUsage usage) {
    if (usage == jclient.Record.PriceUsage.PRICE_ORDER) {
      return hasAsk() ? ask : bid;
    }
    return hasBid() ? bid : ask;
  }
}
