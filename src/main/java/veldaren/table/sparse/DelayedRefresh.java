/*
 * When run, refreshes the position held by the table's current report, using that position's own
 * contract.
 */
package veldaren.table.sparse;

import jclient.Position;

class DelayedRefresh
  implements Runnable
{
  final SparseTable table;
  
  DelayedRefresh(SparseTable table)
  {
    this.table = table;
  }
  
  @Override
  public void run()
  {
    int standard = SparseTable.standardMode();
    
    SparseReport report = this.table.getCurrentReport();
    // In standard mode, having no current report means there is nothing to refresh; a report
    // without a position is also skipped below.
    if ((standard != 0) && (report == null)) {
      return;
    }
    Position position = report.getPosition();
    if (position != null) {
      this.table.refreshPosition(position, position.getContract());
    }
  }
}
