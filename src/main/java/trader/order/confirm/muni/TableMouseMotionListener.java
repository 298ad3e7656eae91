/*
 * Cancels the pressed-cell state that `TableMouseListener` tracks when the pointer leaves the
 * pressed row into a different column.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class TableMouseMotionListener extends MouseMotionAdapter {

   final ComparableBondsTable table;

   TableMouseMotionListener( ComparableBondsTable table ) {
      this.table = table;
   }

   @Override
   public void mouseMoved( MouseEvent e ) {
      final int releasedRow = table.rowAtPoint( e.getPoint() );
      final int releasedColumn = table.convertColumnIndexToModel( table.columnAtPoint( e.getPoint() ) );
      final int pressedRow = ComparableBondsTable.getPressedRow(table);
      // Movement within the pressed row keeps the press.
      if ( pressedRow == releasedRow ) {
         return;
      }
      final int pressedColumn = ComparableBondsTable.getPressedColumn(table);
      // Moving to another row in the same model column also keeps the press.
      if ( pressedColumn != releasedColumn ) {
         ComparableBondsTable.setPressedRow( table, -1 );
         ComparableBondsTable.setPressedColumn( table, -1 );
      }
   }
}
