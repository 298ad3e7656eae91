package feature.volatilitylab.skew;

import twslaunch.trader.common.AccountSearchListener;

/**
 * A loader's subscription to a date's contract adjustments; destroying it unsubscribes.
 */
class AdjustmentSubscription implements AccountSearchListener {
  final SkewDataLoader loader;
  final String listenerId;

  AdjustmentSubscription(SkewDataLoader loader, String listenerId) {
    this.loader = loader;
    this.listenerId = listenerId;
  }

  @Override
  public void destroy() {
    SkewDataLoader.getApp().getHistoryManager().getAdjustmentService().unsubscribe(listenerId);
  }
}
