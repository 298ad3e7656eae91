/*
 * Callback that refreshes each released report while holding the shared CommonUtils lock, and
 * tells the owning table model when the release finishes.
 */
package talrenex;

import jutils.CommonUtils;
import jutils.thread.ResultCallback;

class ReleaseHandler extends ResultCallback<ExecReportElement> {
  final ExecTableModel owner;
  
  ReleaseHandler(ExecTableModel l_owner) { super(); owner = l_owner; }
  @Override
  public void onResult( ExecReportElement coer) {
    synchronized (CommonUtils.getLock() ) {
      coer.refresh(false);
    }
  }
  
  @Override
  public void onFinish() { owner.onReleaseFinished(); }
}
