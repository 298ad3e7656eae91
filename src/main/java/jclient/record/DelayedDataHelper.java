package jclient.record;

import jclient.Instrument2;
import jclient.OptionQuote;

/**
 * Tells whether an instrument's market data is delayed.
 */
public final class DelayedDataHelper {

  private DelayedDataHelper() {
  }

  /**
   * @return true if the instrument's current quote is delayed
   */
  public static boolean isDelayed(Instrument2 instrument) {
    if (Instrument2.isNull(instrument)) {
      return false;
    }
    OptionQuote q = instrument.quotes().get(KeepAlivePreference.AS_IS);
    return q != null && q.isDelayed();
  }
}
