package jalrorio;

import java.util.Comparator;

/**
 * Orders legs by right, calls before puts, then by strike.
 */
final class SortLast implements Comparator<ComboLeg> {

  @Override
  public int compare(ComboLeg first, ComboLeg second) {
    final int byRight = Character.compare(first.getContract().getRightCode(), second.getContract().getRightCode());
    return byRight != 0 ? byRight : Double.compare(first.getContract().getStrike(), second.getContract().getStrike());
  }
}
