package jalrorio;

import elrelin.BatchDefinition;

/**
 * Ends a routing check: reports once whether an exchange took a leg, with the leg's definition,
 * or that none did (no definition).
 */
class RoutingResultTask implements Runnable {
  final ComboExchangeRouter router;
  final String exchange;
  final BatchDefinition definition;

  RoutingResultTask(ComboExchangeRouter router, String exchange, BatchDefinition definition) {
    this.router = router;
    this.exchange = exchange;
    this.definition = definition;
  }

  @Override
  public void run() {
    if (!ComboExchangeRouter.getStarted(router).compareAndSet(false, true)) {
      return;
    }
    ComboExchangeRouter.notifyResultForOwner(router, definition != null, definition);
  }
}
