package trader.extendedentry.attached;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * Refreshes the section's header from the order each time the section is shown.
 */
class AncestorRefreshListener implements AncestorListener {
   final OrderSectionPanel owner;

   AncestorRefreshListener(OrderSectionPanel owner) {
      this.owner = owner;
   }

   @Override
   public void ancestorAdded(AncestorEvent event) {
      OrderSectionPanel.refreshHeaderOf(this.owner);
   }

   @Override
   public void ancestorRemoved(AncestorEvent event) {
      // nothing shows while the section is hidden, so there is nothing to refresh
   }

   @Override
   public void ancestorMoved(AncestorEvent event) {
      // a move leaves the order as it was
   }
}
