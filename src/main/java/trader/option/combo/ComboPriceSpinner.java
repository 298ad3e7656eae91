package trader.option.combo;

import jclient.Instrument2;

import veldaren.spinner.NumberSpinner;

/**
 * A price spinner of the combo's price row, stepping by the tick of the given instrument (by 1
 * without one).
 */
class ComboPriceSpinner extends NumberSpinner {
   private static final long serialVersionUID = 1L;

   ComboPriceSpinner(Instrument2 instrument) {
      setInstrument(instrument);
   }
}
