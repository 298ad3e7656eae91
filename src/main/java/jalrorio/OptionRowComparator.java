package jalrorio;

import java.util.Comparator;

import elrelin.DataRecord;

/**
 * Orders option rows by symbol, strike, expiry and right, ascending or descending.
 */
public final class OptionRowComparator implements Comparator<DataRecord> {

  private static final SecDefComparator ORDER = new SecDefComparator();

  private final boolean ascending;

  OptionRowComparator(boolean ascending) {
    this.ascending = ascending;
  }

  @Override
  public int compare(DataRecord first, DataRecord second) {
    final int result = ORDER.compare(first, second);
    return ascending ? result : -result;
  }
}
