package jclient.record;

/**
 * How many price levels the market depth of an instrument holds on each side.
 */
public class BookDepth {

  private int bidCount;
  private int askCount;

  public BookDepth(int bidCount, int askCount) {
    this.bidCount = bidCount;
    this.askCount = askCount;
  }

  public int getBidCount() {
    return bidCount;
  }

  public int getAskCount() {
    return askCount;
  }

  public boolean hasBids() {
    return bidCount > 0;
  }

  public boolean hasAsks() {
    return askCount > 0;
  }

  public void setCounts(int bidCount, int askCount) {
    this.bidCount = bidCount;
    this.askCount = askCount;
  }
}
