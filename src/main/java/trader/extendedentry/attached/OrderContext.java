package trader.extendedentry.attached;

import jclient.OpenOrder;

/**
 * The model of the orders attached to a parent order (its strategy, new and hedge sections and
 * the panels that show them) for the order they are entered for, and the flow state its helpers
 * branch on (null in normal operation). The model's other members are not here yet: they name
 * types that do not compile so far.
 */
public class OrderContext
{
   private static int[] flowState;
   private static int[] flowFlags;

   private final OpenOrder order;

   public OrderContext(OpenOrder order) {
      this.order = order;
   }

   /** The order the attached orders are entered for. */
   public OpenOrder getOrder() {
      return order;
   }

   public static int[] flowState() {
      return flowState;
   }

   public static int[] flowFlags() {
      return flowFlags;
   }
}
