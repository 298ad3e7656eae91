/*
 * Turns a left-button press and release on the same table cell into a deferred `CellClickTask`.
 * Between press and release, the pressed row and model column are stored on the table, and
 * `TableMouseMotionListener` can clear them. The pressed cell is repainted on press and again on
 * release so it can be drawn in its pressed state.
 */
package trader.order.confirm.muni;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class TableMouseListener extends MouseAdapter {

   final ComparableBondsTable table;

   TableMouseListener( ComparableBondsTable table ) {
      this.table = table;
   }

   @Override
   public void mousePressed( MouseEvent e ) {
      if ( !SwingUtilities.isLeftMouseButton( e ) ) {
         return;
      }

      ComparableBondsTable.setPressedRow( table, table.rowAtPoint( e.getPoint() ) );
      // The column is stored as a model index so it survives column reordering. It is converted
      // back to a view index for repainting.
      ComparableBondsTable.setPressedColumn( table, table.convertColumnIndexToModel( table.columnAtPoint( e.getPoint() ) ) );
      table.repaint( table.getCellRect(
              ComparableBondsTable.getPressedRow(table), table.convertColumnIndexToView( ComparableBondsTable.getPressedColumn(table) ), true ) );
   }

   @Override
   public void mouseReleased( MouseEvent e ) {
      final int releasedRow = table.rowAtPoint( e.getPoint() );
      final int releasedColumn = table.convertColumnIndexToModel( table.columnAtPoint( e.getPoint() ) );
      // This repaint uses the old pressed coordinates, so it must run before they are reset below.
      table.repaint( table.getCellRect(
              ComparableBondsTable.getPressedRow(table), table.convertColumnIndexToView( ComparableBondsTable.getPressedColumn(table) ), true ) );
      // A click fires only if the release lands on the very cell that was pressed.
      if ( releasedRow != -1 && ComparableBondsTable.getPressedRow(table) == releasedRow &&
           ComparableBondsTable.getPressedColumn(table) == releasedColumn ) {
         SwingUtilities.invokeLater( new CellClickTask( this, releasedRow, releasedColumn ) );
      }
      // Resetting both values to -1 ends the press, whether or not a click fired.
      ComparableBondsTable.setPressedRow( table, -1 );
      ComparableBondsTable.setPressedColumn( table, -1 );
   }
}
