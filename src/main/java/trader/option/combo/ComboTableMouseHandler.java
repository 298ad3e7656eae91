/*
 * Tracks the cell under the mouse as the model's selected row and column and fires cell updates so
 * both the previously hovered and newly hovered cells repaint. On exit both indexes reset to -1
 * and the last cell repaints; while moving, cells holding a SelfRepaintingRow are not fired.
 */
package trader.option.combo;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ComboTableMouseHandler extends MouseAdapter {

   final OptionComboModel model;
   final ComboJTable table;

   ComboTableMouseHandler(OptionComboModel model_, ComboJTable table_) {
      model = model_;
      table = table_;
   }

   @Override
   public void mouseExited(MouseEvent e) {
      int row = OptionComboModel.getSelectedRow(model);
      int col = OptionComboModel.getSelectedColumn(model);
      OptionComboModel.setSelectedRow(model, -1);
      OptionComboModel.setSelectedColumn(model, -1);
      // A row of -1 means no cell was hovered, so there is nothing to repaint.
      if (row == -1)
         return;
      model.fireTableCellUpdated(row, col);
   }

   @Override
   public void mouseMoved(MouseEvent evt) {
      int oldRow = OptionComboModel.getSelectedRow(model);
      int oldCol = OptionComboModel.getSelectedColumn(model);
      // rowAtPoint and columnAtPoint return -1 off the table, which makes the check below skip the
      // repaint.
      OptionComboModel.setSelectedRow(model, table.rowAtPoint(evt.getPoint()));
      OptionComboModel.setSelectedColumn(model, table.columnAtPoint(evt.getPoint()));
      if (oldRow != -1) {
         // Cells holding a SelfRepaintingRow are never fired from hover.
         if (!(model.getCell(oldRow, oldCol) instanceof SelfRepaintingRow))
            model.fireTableCellUpdated(oldRow, oldCol); // repaint the cell left by the mouse
      }
      if (OptionComboModel.getSelectedRow(model)==-1)
         return;
      if (model.getCell(OptionComboModel.getSelectedRow(model), OptionComboModel.getSelectedColumn(model)) instanceof SelfRepaintingRow)
         return;
      model.fireTableCellUpdated(OptionComboModel.getSelectedRow(model), OptionComboModel.getSelectedColumn(model)); // repaint the cell under the mouse
   }
}
