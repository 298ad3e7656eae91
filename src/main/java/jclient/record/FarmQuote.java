package jclient.record;

/**
 * A quote as a data farm sent it, for diagnostics.
 */
public class FarmQuote {

  private final double bidPrice;
  private final int bidSize;
  private final double askPrice;
  private final int askSize;

  public FarmQuote(double bidPrice, int bidSize, double askPrice, int askSize) {
    this.bidPrice = bidPrice;
    this.bidSize = bidSize;
    this.askPrice = askPrice;
    this.askSize = askSize;
  }

  public double getBidPrice() {
    return bidPrice;
  }

  public int getBidSize() {
    return bidSize;
  }

  public double getAskPrice() {
    return askPrice;
  }

  public int getAskSize() {
    return askSize;
  }
}
