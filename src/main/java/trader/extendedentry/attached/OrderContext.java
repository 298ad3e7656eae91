package trader.extendedentry.attached;

/**
 * The model of the orders attached to a parent order (its strategy, new and hedge sections and
 * the panels that show them), and the flow state its helpers branch on: both are null in normal
 * operation. The model's own members are not here yet: they name types that do not compile so
 * far.
 */
public class OrderContext
{
   private static int[] flowState;
   private static int[] flowFlags;

   public static int[] flowState() {
      return flowState;
   }

   public static int[] flowFlags() {
      return flowFlags;
   }
}
