/*
 * Starts editing a cell near a given row of the position table. It chooses a model column, maps it
 * to a view column and works out a target row. It selects and edits that cell only if the row
 * exists and the cell is editable.
 */
package jclient.page;

import jclient.CustomTable;
import jclient.PositionModel;
import jclient.PositionRowNode;

final class SelectEditableCellRunnable implements Runnable {
   final PositionModel owner;
   final PositionRowNode row;

   SelectEditableCellRunnable(PositionModel owner, PositionRowNode row) {
      this.owner = owner;
      this.row = row;
   }

   @Override
   public void run() {
      int[] guard = PageActionBase.currentState();
      // modelIndex(0) is tried first, and modelIndex(99) is the fallback when the first gives -1.
      int modelColumn = this.owner.tableModel().columns().modelIndex(0);
      int index = modelColumn;
      if (guard != null) {
         // Fall back to the alternative column when the first is not shown
         if (index == -1) {
            index = this.owner.tableModel().columns().modelIndex(99);
            modelColumn = index;
         }
      } else {
         modelColumn = index;
      }

      CustomTable table = this.owner.table();
      // JTable's view index accounts for columns the user has moved, so selection and editing use
      // the position the column has on screen.
      int viewColumn = table.convertColumnIndexToView(modelColumn);
      int rowIndex = this.owner.rows().indexOf(this.row);
      int value = rowIndex;
      int offset = -1;
      int targetRow;
      // With a non-null state, a row index of -1 targets row 0; otherwise the target is two rows
      // below, so row 5 gives row 7.
      if (guard != null) {
         if (value == offset) {
            targetRow = 0;
         } else {
            value = rowIndex;
            offset = 2;
            targetRow = value + offset;
         }
      } else {
         targetRow = value + offset;
      }

      int editable = targetRow;
      if (guard != null) {
         // A target past the end ends the task with the selection unchanged; for example, row 9 of
         // a 10-row table gives target 11, and 11 is not less than 10.
         if (editable >= table.getRowCount()) {
            return;
         }

         editable = table.isCellEditable(targetRow, viewColumn) ? 1 : 0;
      }

      if (guard != null && editable != 0) {
         // Row and column selection are set to the same single cell that editCellAt opens, so the
         // highlight and the editor match.
         table.setRowSelectionInterval(targetRow, targetRow);
         table.setColumnSelectionInterval(viewColumn, viewColumn);
         table.editCellAt(targetRow, viewColumn);
      }
   }
}
