package trader.option.combo;

import jclient.OpenOrder;

/**
 * Deferred call to applyOrder for one order.
 */
class ComboOrderTask2 implements Runnable {
   final OpenOrder order;
   final ComboOrderController combo;

   ComboOrderTask2(ComboOrderController combo_, OpenOrder order_) {
      combo = combo_;
      order = order_;
   }

   @Override
   public void run() {
      ComboOrderController.applyOrder(combo, order);
   }
}
