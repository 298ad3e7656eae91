package jclient.record;

/**
 * Bid and ask prices and sizes of a quote; unset values are Double.MAX_VALUE and
 * Integer.MAX_VALUE.
 */
public class QuoteData {

  private double bid = Double.MAX_VALUE;
  private double ask = Double.MAX_VALUE;
  private int bidSize = Integer.MAX_VALUE;
  private int askSize = Integer.MAX_VALUE;

  public double getBid() {
    return bid;
  }

  public void setBid(double bid) {
    this.bid = bid;
  }

  public double getAsk() {
    return ask;
  }

  public void setAsk(double ask) {
    this.ask = ask;
  }

  public int getBidSize() {
    return bidSize;
  }

  public void setBidSize(int bidSize) {
    this.bidSize = bidSize;
  }

  public int getAskSize() {
    return askSize;
  }

  public void setAskSize(int askSize) {
    this.askSize = askSize;
  }
}
