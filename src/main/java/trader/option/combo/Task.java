package trader.option.combo;

import jclient.Instrument2;

/**
 * The order pricing strategy of a combo model: execute builds the combo and sets its price
 * source, and the value is the price or size the strategy works with (Double.MAX_VALUE unset).
 */
interface Task {

   void execute();

   void setPriceSource(Instrument2 instrument);

   void setValue(double value);

   double getValue();

   /** Builds the combo again after its legs changed. */
   default void update() {
      execute();
   }
}
