package trader.option.combo;

import java.awt.Font;

/**
 * A combo task that lays the rows out in one pass (rebuild) at its layer, in the font that is set
 * on it.
 */
interface ComboLayer extends ComboTask {

   int getLayer();

   void rebuild();

   void setFont(Font font);

   /** A refresh rebuilds the rows. */
   @Override
   default void refresh() {
      rebuild();
   }
}
