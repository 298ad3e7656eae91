package com.ib.chart.gui;

import javax.swing.JComponent;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Shows where a link of the tooltip text leads while the pointer is on it.
 */
class LinkHoverListener implements HyperlinkListener {

   private final ChartToolTipWindow window;

   LinkHoverListener(ChartToolTipWindow window) {
      this.window = window;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (!(e.getSource() instanceof JComponent)) {
         return;
      }
      JComponent pane = (JComponent) e.getSource();
      if (e.getEventType() == HyperlinkEvent.EventType.ENTERED) {
         pane.setToolTipText(e.getDescription());
      } else if (e.getEventType() == HyperlinkEvent.EventType.EXITED) {
         pane.setToolTipText(null);
      }
   }
}
