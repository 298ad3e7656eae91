/*
 * Wraps a table mouse click and its row in a Runnable, so the click can be passed on to a
 * RowSelectionHandler later.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.Position;

class ColumnClickTask implements Runnable {
   final MouseEvent event;
   final Object row;
   final RowSelectionHandler column;

   ColumnClickTask(RowSelectionHandler handler, MouseEvent event, Object row) {
      this.column = handler;
      this.event = event;
      this.row = row;
   }

   @Override
   public void run() {
      // The event source must be a JTable and the row a Position, or these casts throw
      // ClassCastException.
      this.column.onTableClick((JTable)this.event.getSource(), this.event.getPoint(), (Position)this.row);
   }
}
