package trader.extendedentry.attached;

/**
 * The link to the attached orders tab of the attached orders sidecar: shows that tab.
 */
class FilterCallback implements Runnable {
   final OrderEntryWindow owner;

   FilterCallback(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyThirdTab());
   }
}
