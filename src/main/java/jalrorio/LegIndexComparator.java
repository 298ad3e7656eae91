/*
 * Orders combo legs by ascending leg index, returning only -1, 0 or 1 from the index difference.
 */
package jalrorio;

import java.util.Comparator;

class LegIndexComparator
  implements Comparator<ComboLeg>
{
  final Combo combo;
  
  LegIndexComparator(Combo combo) {
    this.combo = combo;
  }
  
  @Override
  public int compare(ComboLeg first, ComboLeg second) {
    int index = first.getIndex() - second.getIndex();
    if (index < 0) return -1;
    if (index == 0) return 0;
    return 1;
  }
}
