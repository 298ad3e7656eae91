package com.ib.chart.gui;

import java.awt.Desktop;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import jutils.Log;

/**
 * Opens a link clicked in the tooltip text in the system browser.
 */
class TooltipHyperlinkListener implements HyperlinkListener {

   private final ChartToolTipWindow window;

   TooltipHyperlinkListener(ChartToolTipWindow window) {
      this.window = window;
   }

   @Override
   public void hyperlinkUpdate(HyperlinkEvent e) {
      if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED || e.getURL() == null) {
         return;
      }
      if (!Log.checkLink(e.getURL())) {
         Log.warn("Not opening link " + e.getURL() + " from " + window.getTitle());
         return;
      }
      try {
         Desktop.getDesktop().browse(e.getURL().toURI());
      } catch (Exception ex) {
         Log.warn("Cannot open " + e.getURL(), ex);
      }
   }
}
