package feature.volatilitylab.skew;

/**
 * A loader's periodic refresh of today's data.
 */
class RefreshTask implements Runnable {
  final SkewDataLoader loader;

  RefreshTask(SkewDataLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.requestData();
  }
}
