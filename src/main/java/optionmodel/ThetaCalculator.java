/*
 * Supplies the theta column's value and text from the instrument's option model cache. Unlike the
 * providers keyed on secondaryMode, here a zero Expiry mode turns the real value on.
 */
package optionmodel;

import brokerage.GreekValueFormatter;
import brokerage.GreekFormatters;

import jclient.Instrument2;
import jclient.TopView;

import jfix.SymbolSnapshot;

final class ThetaCalculator implements OptionValueProvider {
   @Override
   public String getName() {
      return "theta";
   }

   @Override
   public String formatValue(Instrument2 instrument, double value, int display) {
      return GreekValueFormatter.formatTheta(instrument, value, display, GreekFormatters.DisplayMode.DEFAULT);
   }

   @Override
   public double computeValue(SymbolSnapshot symbolRes, TopView top) throws PricingException {
      int mode = Expiry.mode();
      // stays Double.MAX_VALUE when no valid model is available
      double theta = Double.MAX_VALUE;
      // Non-options report zero theta only when the mode is zero.
      if (mode == 0 && !symbolRes.getSecType().isOption()) {
         return 0.0;
      }

      Instrument2 symbol = (Instrument2)symbolRes;
      CalcVisitor visitor = symbol.getCalcVisitor();
      OptionModelCache cache = visitor.getCache(top);
      // A missing or invalid cache gives the Double.MAX_VALUE sentinel under a zero mode and 0.0
      // otherwise.
      if (cache == null || !cache.isValid()) {
         return mode == 0 ? theta : 0.0;
      }

      theta = cache.getCachedTheta();
      return mode == 0 ? theta : 0.0;
   }
}
