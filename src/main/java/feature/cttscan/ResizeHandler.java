package feature.cttscan;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

// Adjusts ancestor windows when the preview panel grows.
class ResizeHandler extends ComponentAdapter {
   // Backing panel reference for resize adjustments.
   final OrderDetailPanel panel;

   // Links this listener to its owning panel instance.
   ResizeHandler(OrderDetailPanel panel) {
      this.panel = panel;
   }

   // Requests a repack when the preferred width or height exceeds the stored size.
   @Override
   public void componentResized(ComponentEvent event) {
      int[] bondTypeCodes = BondTypeManager.BondType.codes();
      Dimension preferred = this.panel.getPreferredSize();
      // Width is checked first; if it grew, the window is packed and height is not checked.
      int preferredExtent = preferred.width;
      int currentExtent = OrderDetailPanel.getSize(this.panel).width;
      if (bondTypeCodes != null) {
         if (preferredExtent > currentExtent) {
            OrderDetailPanel.getOwner(this.panel).packWindow();
            // Storing the preferred size makes later events compare against it, so packing happens
            // only when the preferred size grows past the last one seen.
            OrderDetailPanel.setSize(this.panel, preferred);
            return;
         }

         if (bondTypeCodes == null) {
            return;
         }

         preferredExtent = preferred.height;
         currentExtent = OrderDetailPanel.getSize(this.panel).height;
      }

      if (preferredExtent > currentExtent) {
         OrderDetailPanel.getOwner(this.panel).packWindow();
      }

      // The stored size is updated even when nothing grew, so shrinking lowers the threshold for
      // the next pack.
      OrderDetailPanel.setSize(this.panel, preferred);
   }
}
