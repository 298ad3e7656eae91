/*
 * Orders by the first comparator and asks the second only when the first returns 0, so the second
 * breaks ties.
 */
package jalrorio;

import java.util.Comparator;

final class ChainedComparator
  implements Comparator
{
  final Comparator first;
  
  final Comparator second;
  
  ChainedComparator(Comparator first, Comparator second)
  {
    this.first = first;
    this.second = second;
  }
  
  @Override
  public int compare(Object lhs, Object rhs) {
    int value = first.compare(lhs, rhs);
    if (value == 0)
      value = second.compare(lhs, rhs);
    return value;
  }
}
