package jclient.record;

/**
 * The prices of an instrument as a model reads them: bid, ask and last with sizes, and the stock
 * loan fee and rebate rates. The price is set once any of bid, ask or last is; it may also be
 * derived from other instruments or overridden by the user.
 */
public class PriceRecord {

  private double bid = Double.MAX_VALUE;
  private double ask = Double.MAX_VALUE;
  private double last = Double.MAX_VALUE;
  private int bidSize = Integer.MAX_VALUE;
  private int askSize = Integer.MAX_VALUE;
  private int lastSize = Integer.MAX_VALUE;
  private double feeRate = Double.MAX_VALUE;
  private int feeSize = Integer.MAX_VALUE;
  private double rebateRate = Double.MAX_VALUE;
  private int rebateSize = Integer.MAX_VALUE;
  private boolean derived;
  private boolean override;

  /**
   * @return true once a bid, ask or last price is set
   */
  public boolean isSet() {
    return bid != Double.MAX_VALUE || ask != Double.MAX_VALUE || last != Double.MAX_VALUE;
  }

  public boolean isDerived() {
    return derived;
  }

  public void setDerived(boolean derived) {
    this.derived = derived;
  }

  public boolean isOverride() {
    return override;
  }

  public void setOverride(boolean override) {
    this.override = override;
  }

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

  public double getLast() {
    return last;
  }

  public void setLast(double last) {
    this.last = last;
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

  public int getLastSize() {
    return lastSize;
  }

  public void setLastSize(int lastSize) {
    this.lastSize = lastSize;
  }

  public double getFeeRate() {
    return feeRate;
  }

  public void setFeeRate(double feeRate) {
    this.feeRate = feeRate;
  }

  public int getFeeSize() {
    return feeSize;
  }

  public void setFeeSize(int feeSize) {
    this.feeSize = feeSize;
  }

  public double getRebateRate() {
    return rebateRate;
  }

  public void setRebateRate(double rebateRate) {
    this.rebateRate = rebateRate;
  }

  public int getRebateSize() {
    return rebateSize;
  }

  public void setRebateSize(int rebateSize) {
    this.rebateSize = rebateSize;
  }
}
