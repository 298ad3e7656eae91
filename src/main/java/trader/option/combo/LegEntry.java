package trader.option.combo;

import jclient.Instrument2;

/**
 * A row of the combo legs table whose instrument gets market data.
 */
interface LegEntry {

   /** @return the row's instrument, null for a row without one */
   Instrument2 getLegInstrument();
}
