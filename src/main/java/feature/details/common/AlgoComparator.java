package feature.details.common;

import java.util.Comparator;

/**
 * Orders the algorithms of an algo details element by the names the user sees, ignoring case.
 */
class AlgoComparator<T extends AlgorithmDetails<?>> implements Comparator<T> {

  private final AlgoDetails<?, ?> owner;

  AlgoComparator(AlgoDetails<?, ?> owner) {
    this.owner = owner;
  }

  @Override
  public int compare(T a, T b) {
    return String.CASE_INSENSITIVE_ORDER.compare(a.getAlgorithm().getDisplayName(), b.getAlgorithm().getDisplayName());
  }

  @Override
  public String toString() {
    return "algorithms of " + owner.getName();
  }
}
