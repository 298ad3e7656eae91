package trader.extendedentry.attached;

/**
 * The link to the attached orders tab of the attached orders sidecar: shows that tab.
 */
class ThirdTabLink implements Runnable {
   final OrderEntryWindow owner;

   ThirdTabLink(OrderEntryWindow owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      OrderEntryWindow.showTabOf(owner, OrderEntryWindow.getKeyThirdTab());
   }
}
