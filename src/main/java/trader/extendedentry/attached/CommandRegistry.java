package trader.extendedentry.attached;

/**
 * The link to the order section tab of the attached orders sidecar: shows that tab.
 */
class CommandRegistry implements Runnable {
   final OrderEntryWindow owner;

   CommandRegistry(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyFourthTab());
   }
}
