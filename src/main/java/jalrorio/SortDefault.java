package jalrorio;

import java.util.Comparator;

/**
 * Orders legs by strike, then by leg index.
 */
final class SortDefault implements Comparator<ComboLeg> {

  @Override
  public int compare(ComboLeg first, ComboLeg second) {
    final int byStrike = Double.compare(first.getContract().getStrike(), second.getContract().getStrike());
    return byStrike != 0 ? byStrike : Integer.compare(first.getIndex(), second.getIndex());
  }
}
