package trader.extendedentry.attached;

import jclient.OpenOrder;

import jutils.MutableInt;

/**
 * Counts the opened attached orders of a reference order: those that clearing its attached orders
 * removes.
 */
class ClearCounter {

   int countToClear(OpenOrder reference) {
      MutableInt count = new MutableInt();
      reference.getAttachedOrders().forEachOpened(new ClearConsumer(this, count));
      return count.get();
   }
}
