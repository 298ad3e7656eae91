package com.ib.support.indicator;

import javax.swing.JPanel;

/**
 * The settings panel an indicator editor works on, and its rows.
 */
public class EditorPanel {

   private final JPanel panel;
   private final InputIndicatorRow[] rows;

   public EditorPanel(JPanel panel, InputIndicatorRow... rows) {
      this.panel = panel;
      this.rows = rows;
   }

   public JPanel getPanel() {
      return panel;
   }

   public InputIndicatorRow[] getRows() {
      return rows;
   }
}
