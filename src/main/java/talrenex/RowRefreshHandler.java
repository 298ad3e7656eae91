/*
 * Dispatches each report delivered to the refresh callback. Three sentinel instances, compared by
 * identity, act as control signals, and any other report updates its own row.
 */
package talrenex;

import java.util.Iterator;

import jutils.thread.ResultCallback;

import twslaunch.jutils.thread.ActivityTimer;

class RowRefreshHandler extends ResultCallback<ExecReportElement> {
  final ExecTableModel owner;
  RowRefreshHandler(ExecTableModel l_owner) { super(); owner = l_owner; }
  @Override
  public void onResult( ExecReportElement coer) {
    // The placeholder sentinel rebuilds every row and fires a full data change.
    if ( coer == ExecReportElement.PLACEHOLDER_INSTANCE) {
      owner.rebuildRows();
      owner.fireTableDataChanged();
    }
    else if ( coer == ExecReportElement.DEFAULT_INSTANCE) ExecTableModel.getRefresher( owner).trigger();
    else if ( coer == ExecReportElement.EMPTY_INSTANCE) {
      if ( ExecTableModel.isInitialLoad( owner) ) {
        ExecTableModel.trace( owner, "completing loop");
        ExecTableModel.trace( owner, "calculating all rows");
        for ( Iterator i = ExecTableModel.getRows( owner).iterator(); 
          i.hasNext();) {
          ((OrderRow)i.next()).updateValues( false);
        }
        ExecTableModel.setInitialLoad( owner, false);
      }
      owner.refreshView();
      if ( ExecTableModel.getProgress( owner) != null) ExecTableModel.getProgress( owner).setActive(false);
      if ( ExecTableModel.isResortPending( owner)) {
        ExecTableModel.setResortPending( owner, false);
        ExecTableModel.getPendingRows( owner).clear();
        ActivityTimer.schedule( 500, ExecTableModel.getResortTask( owner));
      }
    }
    else owner.updateRow( coer, ExecTableModel.isInitialLoad( owner) );
  }              
}
