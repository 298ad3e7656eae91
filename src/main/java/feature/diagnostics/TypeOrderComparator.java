/*
 * Orders SecurityType values by their index in SecurityType.getAll() and builds the index map on
 * the first compare. Types missing from that array sort after all known ones. One shared instance
 * is reached through getInstance.
 */
package feature.diagnostics;

import java.util.Comparator;
import java.util.HashMap;

import jfix.SecurityType;

class TypeOrderComparator implements Comparator<SecurityType> {
    private static TypeOrderComparator INSTANCE = new TypeOrderComparator();
    private static HashMap<SecurityType, Integer> indexByType;

    private TypeOrderComparator() {
    }

    @Override
    public int compare(SecurityType left, SecurityType right) {
        Integer leftIndex = null;
        if (indexByType == null) {
            // The map is filled in a local variable and assigned to the static field only when it
            // is complete.
            HashMap<SecurityType, Integer> byType = new HashMap<>();

            for (int i = 0; i < SecurityType.getAll().length; ++i) {
                byType.put(SecurityType.getAll()[i], i);
            }

            indexByType = byType;
            leftIndex = indexByType.get(left);
            Integer rightIndex = indexByType.get(right);
            // Unknown types map to Integer.MAX_VALUE so they sort last. Indexes are never
            // negative, so the subtraction cannot overflow. Example: indexes 2 and 5 give -3, and
            // two unknown types give 0.
            int leftValue = leftIndex == null ? Integer.MAX_VALUE : leftIndex;
            int rightValue = rightIndex == null ? Integer.MAX_VALUE : rightIndex;
            return leftValue - rightValue;
        } else {
            // Same lookup as on the first call, using the cached map.
            leftIndex = indexByType.get(left);
            Integer rightIndex = indexByType.get(right);
            int leftValue = leftIndex == null ? Integer.MAX_VALUE : leftIndex;
            int rightValue = rightIndex == null ? Integer.MAX_VALUE : rightIndex;
            return leftValue - rightValue;
        }
    }

    static TypeOrderComparator getInstance() {
        return INSTANCE;
    }
}
