package jalrorio;

import java.util.Comparator;

/**
 * Orders nulls before any value and hands two values to the real comparator.
 */
final class NullSafeComparator<T> implements Comparator<T> {

  private final Comparator<T> real;

  NullSafeComparator(Comparator<T> real) {
    this.real = real;
  }

  @Override
  public int compare(T lhs, T rhs) {
    if(lhs == null || rhs == null) {
      return lhs == rhs ? 0 : (lhs == null ? -1 : 1);
    }
    return real.compare(lhs, rhs);
  }
}
