package trader.extendedentry.attached;

/**
 * The link to the key bindings tab of the attached orders sidecar: shows that tab.
 */
class RefreshCallback implements Runnable {
   final OrderEntryWindow owner;

   RefreshCallback(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeySecondTab());
   }
}
