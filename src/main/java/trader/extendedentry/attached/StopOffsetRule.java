/*
 * Compliance rule that uses an OrderTypeChecker built on the source order. When a section's order
 * complies, the rule copies the auto stop, stop offset, profit offset and trailing amount into the
 * template.
 */
package trader.extendedentry.attached;

import jclient.OpenOrder;
import jclient.order.OrderTypeChecker;

class StopOffsetRule extends ComplianceRule {
     /**
      * Actions run in this order, so the auto stop is updated before the stop offset is written.
      */
     private static final AttachedAction[] actions = {
         new StopUpdateAction(),
         new StopPriceAction(),
         new ProfitPriceAction(),
         new TrailingAmountAction()
     };

     public StopOffsetRule(final OpenOrder target) {
          super(new OrderTypeChecker(target));
     }

     @Override
     public AttachedAction[] getActions() {
          return actions;
     }
}
