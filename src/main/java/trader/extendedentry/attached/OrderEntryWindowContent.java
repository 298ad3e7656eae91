package trader.extendedentry.attached;

import veldaren.sidecar.SidecarContentPanel;

/**
 * The content of the attached orders sidecar, under the window's title.
 */
class OrderEntryWindowContent extends SidecarContentPanel {
   final OrderEntryWindow owner;

   OrderEntryWindowContent(OrderEntryWindow owner, String title) {
      super(title);
      this.owner = owner;
      setOpaque(false);
   }
}
