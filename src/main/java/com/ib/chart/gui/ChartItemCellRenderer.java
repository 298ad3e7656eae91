package com.ib.chart.gui;

import com.ib.chart.charting.ChartOption;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows each chart item of the items dialog as a check box, ticked while the item is selected.
 */
class ChartItemCellRenderer extends JCheckBox implements ListCellRenderer {

   private final ChartItemsDialog dialog;

   ChartItemCellRenderer(ChartItemsDialog dialog) {
      this.dialog = dialog;
      setOpaque(true);
   }

   @Override
   public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      ChartOption item = (ChartOption) value;
      setText(item.toString());
      setSelected(item.isSelected());
      setFont(list.getFont());
      setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
      setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
      setEnabled(dialog.isEnabled());
      return this;
   }
}
