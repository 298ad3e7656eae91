package com.ib.chart.gui;

import com.ib.chart.ChartView;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * When the tooltip window is closed, its chart's window comes back to the front.
 */
class ToolTipCloseListener extends WindowAdapter {

   private final ChartToolTipWindow window;

   ToolTipCloseListener(ChartToolTipWindow window) {
      this.window = window;
   }

   @Override
   public void windowClosing(WindowEvent e) {
      ChartView chart = ChartToolTipWindow.getChartWindow(window);
      Window frame = chart == null ? null : chart.getFrame();
      if (frame != null) {
         frame.toFront();
      }
   }
}
