package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent;

/**
 * Hands one navigation event to the navigator's listeners, on the event thread.
 */
final class EventRunnable implements Runnable {

  private final PriceHistoryNavigator navigator;
  private final TapeNavigationEvent.EventType type;

  EventRunnable(PriceHistoryNavigator navigator, TapeNavigationEvent.EventType type) {
    this.navigator = navigator;
    this.type = type;
  }

  @Override
  public void run() {
    PriceHistoryNavigator.dispatch(navigator, type);
  }
}
