package trader.extendedentry.attached;

/**
 * Marks the constructors that only an order context calls (the attached order map and handler it
 * makes for itself); it passes null.
 */
final class OrderContextAccess {
   private OrderContextAccess() {
   }
}
