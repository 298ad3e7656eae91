/*
 * Forwards column-move events from a table's column model to ExecTable's static handler, together
 * with the owning table.
 */
package talrenex;

import javax.swing.event.TableColumnModelEvent;

import jutils.ColumnModelAdapter;

class ColumnMoveListener extends ColumnModelAdapter {
  final ExecTable owner;
  ColumnMoveListener(ExecTable l_owner) { super(); owner = l_owner; }
  @Override
  public void columnMoved(TableColumnModelEvent e) { ExecTable.notifyColumnMoved(owner, e); }
}
