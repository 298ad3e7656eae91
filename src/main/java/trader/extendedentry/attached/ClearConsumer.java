/*
 * Counts the orders it is given: each call to accept increments the shared MutableInt, so after a
 * traversal target holds the number of orders visited.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;

import jutils.Consumer2;
import jutils.MutableInt;

class ClearConsumer implements Consumer2<OpenOrder> {
   final MutableInt target;
   final ClearCounter owner;

   ClearConsumer(ClearCounter owner, MutableInt target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public void accept(OpenOrder order) {
      this.target.increment();
   }
}
