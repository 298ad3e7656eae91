package jclient.record;

import torlerel.DeepBookHistory;

/**
 * The quote record of an instrument: top-of-book prices and sizes, the day's prices, and the
 * history of its deep book. Unset prices and sizes are Double.MAX_VALUE and Integer.MAX_VALUE.
 */
public class QuoteRecord {

  private String description = "";
  private double bid = Double.MAX_VALUE;
  private double ask = Double.MAX_VALUE;
  private double last = Double.MAX_VALUE;
  private int bidSize = Integer.MAX_VALUE;
  private int askSize = Integer.MAX_VALUE;
  private int lastSize = Integer.MAX_VALUE;
  private double open = Double.MAX_VALUE;
  private double close = Double.MAX_VALUE;
  private double high = Double.MAX_VALUE;
  private double low = Double.MAX_VALUE;
  private DeepBookHistory deepBook;

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public DeepBookHistory getDeepBook() {
    return deepBook;
  }

  public void setDeepBook(DeepBookHistory deepBook) {
    this.deepBook = deepBook;
  }

  public void setBid(double price) {
    bid = price;
  }

  public void setBid(int size) {
    bidSize = size;
  }

  public void setAsk(double price) {
    ask = price;
  }

  public void setAsk(int size) {
    askSize = size;
  }

  public void setLast(double price) {
    last = price;
  }

  public void setLast(int size) {
    lastSize = size;
  }

  public void setOpen(double price) {
    open = price;
  }

  public void setClose(double price) {
    close = price;
  }

  public void setHigh(double price) {
    high = price;
  }

  public void setLow(double price) {
    low = price;
  }

  public double getBid() {
    return bid;
  }

  public double getAsk() {
    return ask;
  }

  public double getLast() {
    return last;
  }

  public int getBidSize() {
    return bidSize;
  }

  public int getAskSize() {
    return askSize;
  }

  public int getLastSize() {
    return lastSize;
  }

  public double getOpen() {
    return open;
  }

  public double getClose() {
    return close;
  }

  public double getHigh() {
    return high;
  }

  public double getLow() {
    return low;
  }

  @Override
  public String toString() {
    return description + " bid " + bidSize + "@" + bid + " ask " + askSize + "@" + ask + " last "
        + lastSize + "@" + last;
  }

  public double getBidPrice() {
    return bid;
  }

  public double getAskPrice() {
    return ask;
  }

  /** Whether a bid price is there. */
  public boolean hasBid() {
    return bid != Double.MAX_VALUE;
  }

  public boolean hasAsk() {
    return ask != Double.MAX_VALUE;
  }

  /** Whether there is a bid with a positive price and size. */
  public boolean hasValidBid() {
    return hasBid() && bid > 0 && bidSize != Integer.MAX_VALUE && bidSize > 0;
  }
}
