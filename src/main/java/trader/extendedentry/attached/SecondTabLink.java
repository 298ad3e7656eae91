package trader.extendedentry.attached;

/**
 * The link to the key bindings tab of the attached orders sidecar: shows that tab.
 */
class SecondTabLink implements Runnable {
   final OrderEntryWindow owner;

   SecondTabLink(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeySecondTab());
   }
}
