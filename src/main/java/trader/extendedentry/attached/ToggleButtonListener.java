package trader.extendedentry.attached;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import veldaren.sidecar.ScrollHost;

/**
 * Widens the section to its scaled size, with a horizontal scroll bar as needed, and back to the
 * host's size and scroll policy on the next click.
 */
class ToggleButtonListener implements ActionListener {
   final OrderSectionPanel owner;

   ToggleButtonListener(OrderSectionPanel owner) {
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      final ScrollHost host = OrderSectionPanel.scrollHostOf(this.owner);
      final JScrollPane scrollPane = host.getContent().getScrollPane();
      final Dimension scaled = OrderSectionPanel.scaledSizeOf(this.owner);

      if (scaled.equals(this.owner.getPreferredSize())) {
         this.owner.setPreferredSize(OrderSectionPanel.viewSizeOf(this.owner));
         scrollPane.setHorizontalScrollBarPolicy(OrderSectionPanel.scrollPolicyOf(this.owner));
      } else {
         this.owner.setPreferredSize(scaled);
         scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
      }
      this.owner.revalidate();
      this.owner.repaint();
   }
}
