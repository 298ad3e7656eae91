/*
 * Supplies the delta column's value and text for an instrument. The value is read from its option
 * model cache when the secondary mode in Expiry is nonzero.
 */
package optionmodel;

import brokerage.GreekValueFormatter;
import brokerage.GreekFormatters;

import jclient.Instrument2;
import jclient.TopView;

import jfix.SymbolSnapshot;

final class DeltaCalculator implements OptionValueProvider {
   @Override
   public String getName() {
      return "delta";
   }

   @Override
   public String formatValue(Instrument2 instrument, double value, int display) {
      return GreekValueFormatter.formatDelta(value, display, GreekFormatters.DisplayMode.DEFAULT);
   }

   @Override
   public double computeValue(SymbolSnapshot symbolRes, TopView top) throws PricingException {
      int mode = Expiry.secondaryMode();
      // stays Double.MAX_VALUE when no valid model is available
      double delta = Double.MAX_VALUE;
      // Under a nonzero mode, a non-option instrument reports a fixed delta of 1.0 before any
      // cache lookup.
      if (mode != 0 && !symbolRes.getSecType().isOption()) {
         return 1.0;
      }

      Instrument2 symbol = (Instrument2)symbolRes;
      CalcVisitor visitor = symbol.getCalcVisitor();
      // Without a calc visitor no cache can be fetched, so the Double.MAX_VALUE sentinel is
      // returned.
      if (mode != 0 && visitor == null) {
         return delta;
      }

      OptionModelCache cache = visitor.getCache(top);
      if (cache == null || !cache.isValid()) {
         return mode != 0 ? delta : 1.0;
      }

      delta = cache.getCachedDelta();
      // A zero mode yields 1.0 even when the cache holds a valid delta.
      return mode != 0 ? delta : 1.0;
   }
}
