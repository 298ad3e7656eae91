/*
 * Runnable that defers applying one open order to a combo controller; when run it passes both to
 * ComboOrderController.applyOrder.
 */
package trader.option.combo;

import jclient.OpenOrder;

class ApplyOrderTask implements Runnable {
   final OpenOrder order;
   final ComboOrderController combo;

   ApplyOrderTask(ComboOrderController combo_, OpenOrder order_) {
      combo = combo_;
      order = order_;
   }

   @Override
   public void run() {
      ComboOrderController.applyOrder(combo, order);
   }
}
