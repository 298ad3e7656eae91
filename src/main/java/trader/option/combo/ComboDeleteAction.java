package trader.option.combo;

import jclient.Instrument2;

/**
 * A leg row that the user may delete; its contract is described in the row's tooltip.
 */
class ComboDeleteAction extends ComboLegRow {

   ComboDeleteAction(Instrument2 instrument, int ratio, OptionComboModel owner) {
      super(instrument, ratio, owner);
   }
}
