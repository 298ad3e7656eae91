package jclient.record;

/**
 * The last crossing (CTT) trade interest of a contract: the exchange and size on each side, as
 * the CTT scan reported them.
 */
public class CttTrade {

  private volatile String buyExchange;
  private volatile String sellExchange;
  private volatile int buySize;
  private volatile int sellSize;

  public void setBuy(String exchange, int size) {
    buyExchange = exchange;
    buySize = size;
  }

  public void setSell(String exchange, int size) {
    sellExchange = exchange;
    sellSize = size;
  }

  /** Whether either side names an exchange. */
  public boolean hasExchange() {
    return (buyExchange != null && !buyExchange.isEmpty()) || (sellExchange != null && !sellExchange.isEmpty());
  }

  public String getBuyExchange() {
    return buyExchange;
  }

  public String getSellExchange() {
    return sellExchange;
  }

  public int getBuySize() {
    return buySize;
  }

  public int getSellSize() {
    return sellSize;
  }

  public String getBuySizeText() {
    return String.valueOf(buySize);
  }

  public String getSellSizeText() {
    return String.valueOf(sellSize);
  }
}
