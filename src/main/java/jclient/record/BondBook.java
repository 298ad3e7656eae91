package jclient.record;

import jclient.OptionQuote;

/**
 * The book of a bond as the crossing (CTT) scan sees it: on each side the MATS, IBCo and dealer
 * price and size. A value that has not arrived is unset (OptionQuote.UNSET, Integer.MAX_VALUE).
 */
public class BondBook {

  /** One side of the book. */
  public static final class Side {
    private volatile double matsPrice = OptionQuote.UNSET;
    private volatile double ibcoPrice = OptionQuote.UNSET;
    private volatile double dealerPrice = OptionQuote.UNSET;
    private volatile int matsSize = Integer.MAX_VALUE;
    private volatile int ibcoSize = Integer.MAX_VALUE;
    private volatile int dealerSize = Integer.MAX_VALUE;

    public double getMatsPrice() {
      return matsPrice;
    }

    public double getIbcoPrice() {
      return ibcoPrice;
    }

    public double getDealerPrice() {
      return dealerPrice;
    }

    public int getMatsSize() {
      return matsSize;
    }

    public int getIbcoSize() {
      return ibcoSize;
    }

    public int getDealerSize() {
      return dealerSize;
    }

    public void setMats(double price, int size) {
      matsPrice = price;
      matsSize = size;
    }

    public void setIbco(double price, int size) {
      ibcoPrice = price;
      ibcoSize = size;
    }

    public void setDealer(double price, int size) {
      dealerPrice = price;
      dealerSize = size;
    }
  }

  private final Side bid = new Side();
  private final Side ask = new Side();

  public Side getBid() {
    return bid;
  }

  public Side getAsk() {
    return ask;
  }
}
