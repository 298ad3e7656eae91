/*
 * Supplies the time value column, read directly from the instrument's market data record rather
 * than an option model cache, and formatted as a plain number.
 */
package optionmodel;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataUnit;

import jfix.SymbolSnapshot;

import jutils.Log;

final class TimeValueCalculator implements OptionValueProvider {
   @Override
   public String getName() {
      return "timeValue";
   }

   @Override
   public String formatValue(Instrument2 instrument, double value, int unused) {
      return Log.formatNumber(value);
   }

   @Override
   public double computeValue(SymbolSnapshot symbolRes, TopView top) throws PricingException {
      int mode = Expiry.mode();
      if (mode == 0 && !symbolRes.getSecType().isOption()) {
         return 0.0;
      }

      Instrument2 symbol = (Instrument2)symbolRes;
      // Cached market data is accepted; under a nonzero mode the value is still fetched but 0.0 is
      // returned.
      double value = symbol.getRecord().getMarketData().getValue(MarketDataUnit.TIME_VALUE, KeepAlivePreference.CACHE_IS_OK);
      return mode == 0 ? value : 0.0;
   }
}
