/*
 * Row listener whose onRowChanged does nothing, so row changes on the table it is registered with
 * trigger no action.
 */
package pelbetec.privatehk;

import trader.common.data.table.TableComponent;
import jclient.TableRowListener;

class EmptyTableListener implements TableRowListener {
  final TablePanel owner;

  EmptyTableListener(TablePanel owner) {
        this.owner = owner;
    }

  @Override
  public void onRowChanged(TableComponent comp, Integer rowIndex) {
  }
}
