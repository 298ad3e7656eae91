/*
 * Runnable that, when run, refreshes the confirmation dialog held by its message listener.
 */
package trader.order.confirm;

class RefreshTask implements Runnable {

  final OrderMessageListener listener;

  RefreshTask(final OrderMessageListener listener) {
    this.listener = listener;
  }

  /** @see Runnable#run() */
  @Override
  public void run() {
    OrderConfirmDialog.refresh(listener.dialog);
  }
}
