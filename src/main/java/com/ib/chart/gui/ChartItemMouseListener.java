package com.ib.chart.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on an entry of the chart items list toggles that item.
 */
class ChartItemMouseListener extends MouseAdapter {

   private final ChartItemsDialog dialog;

   ChartItemMouseListener(ChartItemsDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void mouseClicked(MouseEvent e) {
      ChartItemsDialog.toggleItem(dialog, e.getPoint());
   }
}
