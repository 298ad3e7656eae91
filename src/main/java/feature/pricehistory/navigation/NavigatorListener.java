/*
 * Relays the model's result callbacks to the owning navigator. When results become available in
 * mode 0, a changed min-tick rule is stored and announced, then navigation events are refreshed.
 * Gaps and updates always refresh events, and loading is passed to the owner.
 */
package feature.pricehistory.navigation;

import feature.tape.navigation.TapeNavigationEvent;

import jmarketrules.MarketRules;
import jutils.Log;

final class NavigatorListener {

  private final PriceHistoryNavigator owner;

  NavigatorListener(PriceHistoryNavigator owner) {
    this.owner = owner;
  }

  public void onResultsAvailable() {
    int flags = PriceHistoryNavigator.getMode();
    MarketRules rule = PriceHistoryNavigator.getModel(owner).rules();
    // A null rule from the model leaves the stored rule untouched, and the event fires only when
    // Log.equal reports a difference, so repeated identical results do not re-notify.
    if (flags == 0 && rule != null) {
      if (!Log.equal(PriceHistoryNavigator.getMinTickRule(owner), rule)) {
        PriceHistoryNavigator.setMinTickRule(owner, rule);
        owner.fireEvent(TapeNavigationEvent.EventType.TICKER_MINTICK_RULE);
      }
    }
    if (flags == 0) {
      PriceHistoryNavigator.refreshEvents(owner);
    }
  }

  public void onGap() {
    PriceHistoryNavigator.refreshEvents(owner);
  }

  public void onResultsUpdated() {
    PriceHistoryNavigator.refreshEvents(owner);
  }

  public void onResultsLoaded() {
    owner.onResultsLoaded();
  }
}
