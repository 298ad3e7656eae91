package portfolio;

import jcolumn.sort.GroupByType;

/**
 * Turns the keys that the portfolio settings store back into their values.
 */
final class StoredKeys {

    private StoredKeys() {
    }

    /** @return the grouping whose key is given, or null for a key that names none */
    static GroupByType toGroupBy(String key) {
        for (GroupByType type : GroupByType.values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return null;
    }
}
