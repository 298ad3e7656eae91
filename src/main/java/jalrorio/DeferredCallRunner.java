package jalrorio;

/**
 * Scheduled operation that runs the real call.
 * 
 */
class DeferredCallRunner implements Runnable {
  final PendingLegValue state;

  DeferredCallRunner(PendingLegValue scannerState) {
    this.state = scannerState;
  }

  /**
   * Forwards the captured key and value to the center's notifier.
   */
  @Override
  public void run() {
    // execute
    state.center.getNotifier().fireLegUpdate(state.key, state.value);
  }
}
