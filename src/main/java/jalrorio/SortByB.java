package jalrorio;

import java.util.Comparator;

import jutils.Log;

/**
 * Orders legs by expiry (yyyyMMdd), the nearest first, then by strike.
 */
final class SortByB implements Comparator<ComboLeg> {

  @Override
  public int compare(ComboLeg first, ComboLeg second) {
    final int byExpiry = Log.compare(first.getExpiry(), second.getExpiry());
    return byExpiry != 0 ? byExpiry : Double.compare(first.getContract().getStrike(), second.getContract().getStrike());
  }
}
