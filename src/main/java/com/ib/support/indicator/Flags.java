package com.ib.support.indicator;

import javax.swing.JPanel;

/**
 * The settings panel an indicator editor works on, and its rows.
 */
public class Flags {

   private final JPanel panel;
   private final ContentRow[] rows;

   public Flags(JPanel panel, ContentRow... rows) {
      this.panel = panel;
      this.rows = rows;
   }

   public JPanel getPanel() {
      return panel;
   }

   public ContentRow[] getRows() {
      return rows;
   }
}
