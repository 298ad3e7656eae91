package optionmodel;

import brokerage.GreekValueFormatter;
import brokerage.GreekFormatters;

import jclient.Instrument2;
import jclient.TopView;

import jfix.SymbolSnapshot;

final class GammaCalculator implements OptionValueProvider {
   @Override
   public String getName() {
      return "gamma";
   }

   @Override
   public String formatValue(Instrument2 instrument, double value, int display) {
      return GreekValueFormatter.formatGamma(value, display, GreekFormatters.DisplayMode.DEFAULT);
   }

   @Override
   public double computeValue(SymbolSnapshot symbolRes, TopView top) throws PricingException {
      int mode = Expiry.secondaryMode();
      // stays Double.MAX_VALUE when no valid model is available
      double gamma = Double.MAX_VALUE;
      // A non-option under a nonzero mode reports zero gamma before the instrument cast.
      if (mode != 0 && !symbolRes.getSecType().isOption()) {
         return 0.0;
      }

      Instrument2 symbol = (Instrument2)symbolRes;
      CalcVisitor visitor = symbol.getCalcVisitor();
      OptionModelCache cache = visitor.getCache(top);
      // Under a nonzero mode, an absent or invalid cache yields the Double.MAX_VALUE sentinel rather than zero.
      if (cache == null || !cache.isValid()) {
         return mode != 0 ? gamma : 0.0;
      }

      gamma = cache.getCachedGamma();
      // Mode 0 discards the cached gamma and reports 0.0.
      return mode != 0 ? gamma : 0.0;
   }
}
