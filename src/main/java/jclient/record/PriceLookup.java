package jclient.record;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * The price of an instrument from its quote: the last price, else the close.
 */
public final class PriceLookup {

  private PriceLookup() {
  }

  /**
   * @return the last price, else the close, else Double.MAX_VALUE
   */
  public static double getPrice(Instrument2 instrument) {
    if (Instrument2.isNull(instrument)) {
      return Double.MAX_VALUE;
    }
    OptionQuote q = instrument.quotes().get(KeepAlivePreference.AS_IS);
    if (q == null) {
      return Double.MAX_VALUE;
    }
    double last = q.lastPrice();
    if (valid(last)) {
      return last;
    }
    double close = q.closePrice();
    return valid(close) ? close : Double.MAX_VALUE;
  }

  /**
   * @return the price as getPrice finds it, 0 when there is none
   */
  public static double priceOf(Instrument2 instrument) {
    double p = getPrice(instrument);
    return valid(p) ? p : 0;
  }

  private static boolean valid(double p) {
    return p != Double.MAX_VALUE && !Double.isNaN(p) && !Double.isInfinite(p);
  }
}
