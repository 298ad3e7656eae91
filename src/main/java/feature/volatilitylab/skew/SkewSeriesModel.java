package feature.volatilitylab.skew;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The series a skew chart draws, in the order they were added.
 */
class SkewSeriesModel {
  private final List<IvSeries> series = new CopyOnWriteArrayList<>();

  void addSeries(IvSeries item) {
    series.add(item);
  }

  void clear() {
    series.clear();
  }

  /** Adds every series to the given list. */
  void collectSeries(List<IvSeries> into) {
    into.addAll(series);
  }
}
