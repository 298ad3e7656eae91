/*
 * Reverses its delegate's ordering by swapping the two arguments before delegating.
 */
package jalrorio;

import java.util.Comparator;

final class ReversedComparator
  implements Comparator
{
  final Comparator delegate;
  
  ReversedComparator(Comparator delegate) {
    this.delegate = delegate;
  }
  
  @Override
  public int compare(Object lhs, Object rhs) {
    return delegate.compare(rhs, lhs);
  }
}
