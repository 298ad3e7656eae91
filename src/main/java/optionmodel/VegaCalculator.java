/*
 * Supplies the vega column's value and text. It returns the cached model vega when the secondary
 * mode in Expiry is nonzero and 0.0 when it is zero.
 */
package optionmodel;

import brokerage.GreekValueFormatter;
import brokerage.GreekFormatters;

import jclient.Instrument2;
import jclient.TopView;

import jfix.SymbolSnapshot;

final class VegaCalculator implements OptionValueProvider {
   @Override
   public String getName() {
      return "vega";
   }

   @Override
   public String formatValue(Instrument2 instrument, double value, int display) {
      return GreekValueFormatter.formatVega(instrument, value, display, GreekFormatters.DisplayMode.DEFAULT);
   }

   @Override
   public double computeValue(SymbolSnapshot symbolRes, TopView top) throws PricingException {
      int mode = Expiry.secondaryMode();
      // stays Double.MAX_VALUE when no valid model is available
      double vega = Double.MAX_VALUE;
      // Non-options report zero vega under a nonzero mode, before any cache lookup.
      if (mode != 0 && !symbolRes.getSecType().isOption()) {
         return 0.0;
      }

      Instrument2 symbol = (Instrument2)symbolRes;
      CalcVisitor visitor = symbol.getCalcVisitor();
      OptionModelCache cache = visitor.getCache(top);
      // An absent or invalid cache yields the Double.MAX_VALUE sentinel under a nonzero mode.
      if (cache == null || !cache.isValid()) {
         return mode != 0 ? vega : 0.0;
      }

      vega = cache.getCachedVega();
      return mode != 0 ? vega : 0.0;
   }
}
