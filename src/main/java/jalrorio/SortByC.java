package jalrorio;

import java.util.Comparator;

/**
 * Orders legs by their transaction type, buy legs ('1') before sell legs ('2').
 */
final class SortByC implements Comparator<ComboLeg> {

  @Override
  public int compare(ComboLeg first, ComboLeg second) {
    return Character.compare(first.getTransactionType(), second.getTransactionType());
  }
}
