/*
 * Shared singleton mapper that turns an option instrument into its mid-point implied volatility by
 * subscribing to that tick. It reports Double.MAX_VALUE at once for an invalid instrument.
 */
package feature.volatilitylab.skew;

import feature.volatilitylab.base.MarketDataRequest;

import torlerel.GenericTick;

import jclient.Instrument2;

import jutils.Cancellable;
import jutils.thread.AsyncMapper;

import jalrotor.models.Callback;

class MidIvLoader implements AsyncMapper<Instrument2, Double> {

  private MidIvLoader() {
    super();
  }

  @Override
  public void map(Instrument2 instrument, Cancellable handle, final Callback<Double> onCompletionOrTimeout) {
    // A cancelled handle ends the call without invoking the callback.
    if (handle.isCancelled())
      return;

    if (Instrument2.isInvalid(instrument)) {
      onCompletionOrTimeout.execute(Double.MAX_VALUE);
    } else {

      // The subscription receives both the callback and the handle, so it reports the result
      // itself.
      MarketDataRequest request = new MidIvSubscription(
          this, "Skew:OptionMidPtIv", instrument,
          GenericTick.OPTION_MID_POINT_IV, handle, onCompletionOrTimeout);
      request.subscribe();
      handle.register(request);
    }
  }

  static final MidIvLoader INSTANCE = new MidIvLoader();

}
