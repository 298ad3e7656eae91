package trader.extendedentry.attached;

/**
 * The link to the attached orders scope tab of the attached orders sidecar: shows that tab.
 */
class ContentWriter implements Runnable {
   final OrderEntryWindow owner;

   ContentWriter(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyFirstTab());
   }
}
