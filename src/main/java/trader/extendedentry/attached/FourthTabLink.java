package trader.extendedentry.attached;

/**
 * The link to the order section tab of the attached orders sidecar: shows that tab.
 */
class FourthTabLink implements Runnable {
   final OrderEntryWindow owner;

   FourthTabLink(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyFourthTab());
   }
}
