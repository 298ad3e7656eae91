package feature.pb.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import scanner.filter.AbstractFilter;

/**
 * A validation rule of the backtesting tool: the filters it looks at, each with the value codes
 * that count, in the order they were added.
 */
abstract class ValidationBase {
    private final Map<AbstractFilter, List<String>> entries = new LinkedHashMap<AbstractFilter, List<String>>();

    /** Adds the filter with its codes to the rule's entries. */
    void collectValues(AbstractFilter filter, List<String> collected) {
        entries.put(filter, new ArrayList<String>(collected));
    }

    void addFilter(AbstractFilter filter, List<String> codes) {
        collectValues(filter, codes);
    }

    Map<AbstractFilter, List<String>> getEntries() {
        return entries;
    }

    boolean isEmpty() {
        return entries.isEmpty();
    }

    /** @return true when the rule looks at the filter */
    boolean appliesTo(AbstractFilter filter) {
        return entries.containsKey(filter);
    }

    /** @return true when the rule looks at a filter of the name */
    boolean refersTo(String filterName) {
        for (AbstractFilter filter : entries.keySet()) {
            if (filterName.equals(filter.getName())) {
                return true;
            }
        }
        return false;
    }
}
