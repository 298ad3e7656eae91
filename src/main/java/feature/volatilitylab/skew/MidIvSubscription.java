package feature.volatilitylab.skew;

import feature.volatilitylab.base.MarketDataRequest;

import torlerel.BasicTick;
import torlerel.TagContext;

import jclient.Instrument2;

import jutils.Cancellable;

import jalrotor.models.Callback;

/**
 * Asks once for one tick of an option (its mid-point implied volatility) and hands the value to
 * the mapping's callback, unless the mapping was cancelled meanwhile.
 */
class MidIvSubscription extends MarketDataRequest {

  final MidIvLoader loader;
  final BasicTick tick;
  final Cancellable handle;
  final Callback<Double> onCompletion;

  MidIvSubscription(MidIvLoader loader, String key, Instrument2 instrument, BasicTick tick,
      Cancellable handle, Callback<Double> onCompletion) {
    super(key, instrument);
    this.loader = loader;
    this.tick = tick;
    this.handle = handle;
    this.onCompletion = onCompletion;
  }

  @Override
  public boolean isSingleShot() {
    return true;
  }

  @Override
  protected void addTags(TagContext tags) {
    tags.add(tick, this);
  }

  @Override
  protected void onAnswer(Object tag, double value) {
    if (handle.isCancelled())
      return;
    onCompletion.execute(value);
  }

}
