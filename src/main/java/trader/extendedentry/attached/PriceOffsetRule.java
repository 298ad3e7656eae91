/*
 * Compliance rule that uses an OrderStateChecker built on the source order. When a section's order
 * complies, the rule copies the order type, stop offset and quantity into the template.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;
import jclient.order.OrderStateChecker;

class PriceOffsetRule extends ComplianceRule {
     /**
      * One static array is shared by all instances; these actions keep no fields.
      */
     private static final AttachedAction[] actions = {
         new OrderTypeAction(),
         new StopPriceAction(),
         new QuantityAction()
     };

     public PriceOffsetRule(final OpenOrder target) {
          super(new OrderStateChecker(target));
     }

     @Override
     public AttachedAction[] getActions() {
          return actions;
     }
}
