package trader.extendedentry.attached;

/**
 * The link to the attached orders scope tab of the attached orders sidecar: shows that tab.
 */
class FirstTabLink implements Runnable {
   final OrderEntryWindow owner;

   FirstTabLink(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyFirstTab());
   }
}
