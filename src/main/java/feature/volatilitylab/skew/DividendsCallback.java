package feature.volatilitylab.skew;

import feature.dividends.DividendSchedule;

import jutils.async.Callback;

/**
 * The underlying's dividends have come: the loader goes on with the rest of its requests.
 */
class DividendsCallback implements Callback<DividendSchedule> {
  final SkewDataLoader loader;

  DividendsCallback(SkewDataLoader loader) {
    this.loader = loader;
  }

  @Override
  public void execute(DividendSchedule schedule) {
    if (!loader.isDestroyed()) {
      loader.requestAnyAdditionalData();
    }
  }
}
