/*
 * Orders records by symbol, then strike, then expiry, then right, and each later key decides only
 * when all earlier ones tie. For example, two records with the same symbol and strikes of 100 and
 * 105 compare negative whatever their expiries.
 */
package jalrorio;

import java.util.Comparator;

import elrelin.DataRecord;
import jutils.Log;

final class SecDefComparator implements Comparator<DataRecord> {
    SecDefComparator() {
    }

    @Override
    public int compare(DataRecord first, DataRecord second) {
        String left = first.getSymbol();
        String right = second.getSymbol();
        int compare = left.compareTo(right);
        if (compare == 0) {
            compare = Double.compare(first.getStrike(), second.getStrike());
        }

        if (compare == 0) {
            compare = Log.compare(first.getExpiry(), second.getExpiry());
        }

        if (compare == 0) {
            compare = Log.compareChars(Character.valueOf(first.getRight()), Character.valueOf(second.getRight()));
        }

        return compare;
    }
}
