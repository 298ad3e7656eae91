/*
 * Calculation listener for one subscribed instrument; each result is wrapped in a PacedCalcTask
 * with this listener and scheduled through Log.invokeLater.
 */
package trader.option.combo;

import jclient.CalcListener;
import jclient.Instrument2;

import jutils.Log;

import optionmodel.CalcVisitor;

class ComboUpdateListener extends CalcListener {
   final ComboMarketListener owner;
   final Instrument2 instrument;

   ComboUpdateListener(ComboMarketListener owner_, Instrument2 instrument_) {
      owner = owner_;
      instrument = instrument_;
   }

   @Override
   public void onCalc(CalcVisitor calc) {
      Log.invokeLater(new PacedCalcTask(this, calc));
   }
}
