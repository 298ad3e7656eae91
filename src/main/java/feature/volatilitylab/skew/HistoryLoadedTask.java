package feature.volatilitylab.skew;

/**
 * Told by a loader's IV average model when all its history has come: the chart's data is updated.
 */
class HistoryLoadedTask implements Runnable {
  final SkewDataLoader loader;

  HistoryLoadedTask(SkewDataLoader loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    if (!loader.isDestroyed()) {
      loader.getChart().getDataHandler().update();
    }
  }
}
