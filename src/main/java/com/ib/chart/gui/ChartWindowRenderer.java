package com.ib.chart.gui;

import com.ib.chart.ChartWindow;

import java.awt.Component;
import java.awt.Font;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows chart windows in a list by their titles; the current window, when one is given, in bold.
 */
public class ChartWindowRenderer extends DefaultListCellRenderer {

   private final ChartWindow current;

   public ChartWindowRenderer(ChartWindow current) {
      this.current = current;
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
      if (value instanceof ChartWindow) {
         setText(value.toString());
         if (value == current) {
            setFont(getFont().deriveFont(Font.BOLD));
         }
      }
      return this;
   }
}
