package jclient.record;

/**
 * A quote shown as text: bid and ask with size and the exchange that posts them.
 */
public class FormattedDocument {

  private String bid = "";
  private String ask = "";

  public void setBid(double price, int size, String exchange) {
    bid = format(price, size, exchange);
  }

  public void setAsk(double price, int size, String exchange) {
    ask = format(price, size, exchange);
  }

  private static String format(double price, int size, String exchange) {
    return size + " @ " + price + " " + exchange;
  }

  public String getBidText() {
    return bid;
  }

  public String getAskText() {
    return ask;
  }

  @Override
  public String toString() {
    return bid + " / " + ask;
  }
}
