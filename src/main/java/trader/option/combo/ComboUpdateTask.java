/*
 * Runnable that defers updating one open order in a combo controller; when run it passes both to
 * ComboOrderController.updateOrder.
 */
package trader.option.combo;

import jclient.OpenOrder;

class ComboUpdateTask implements Runnable {
   final OpenOrder order;
   final ComboOrderController combo;

   ComboUpdateTask(ComboOrderController combo_, OpenOrder order_) {
      combo = combo_;
      order = order_;
   }

   @Override
   public void run() {
      ComboOrderController.updateOrder(combo, order);
   }
}
