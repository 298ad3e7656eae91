/*
 * Runnable that refreshes the owning table's view unless the listener's destroy callback has
 * cancelled it first.
 */
package veldaren.table.sparse;

import twslaunch.trader.common.AccountSearchListener;

class CancellableTask
  implements Runnable, AccountSearchListener
{
  /**
   * Set by destroy; once it is set, run does nothing in standard mode.
   */
  private boolean cancelled;
  final SparseTable owner;
  
  private CancellableTask(SparseTable owner)
  {
    this.owner = owner;
    this.cancelled = false;
  }
  
  CancellableTask(SparseTable owner, AccessMarker marker)
  {
    this(owner);
  }
  
  @Override
  public void destroy()
  {
    this.cancelled = true;
  }
  
  @Override
  public void run()
  {
    int standard = SparseTable.standardMode();
    if ((standard != 0) && (this.cancelled)) {
      return;
    }
    this.owner.refreshView();
  }
}
