/*
 * Scrolls the table on the owner's tab to its selection. With no log array set, it stops at the
 * first missing tab, page or table, or when the table's scrollToSelectionAfterSorting returns
 * false.
 */
package feature.details;

import jclient.CustomTable;
import jclient.PositionModel;

import jutils.Log;

class ScrollTask implements Runnable {
  final DetailsHost owner;

  ScrollTask(DetailsHost host) {
    owner = host;
  }

  @Override
  public void run() {
    // the null checks only run while no log array is set
    Log[] logs = DetailsHost.getLogs();
    if (logs == null && DetailsHost.getTab(owner) == null) return;
    PositionModel page = DetailsHost.getTab(owner).getPage();
    if (logs == null && page == null) return;
    CustomTable table = DetailsHost.getTab(owner).getPage().getTable();
    if (logs == null && table == null) return;
    if (logs == null && !DetailsHost.getTab(owner).getPage().getTable().scrollToSelectionAfterSorting()) return;
    DetailsHost.getTab(owner).getPage().getTable().scrollToSelection();
  }
}
