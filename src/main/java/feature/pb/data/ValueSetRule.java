/*
 * Remembers every code gathered through collectValues in a set that only grows. applyValues acts
 * only when the newly added codes include one of those codes. It then looks at entries with a
 * single code not among the added ones, and rewrites the entries whose current value is shared by
 * another code in the set. collectValues has to run first, since with an empty set applyValues
 * does nothing.
 */
package feature.pb.data;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractField;
import scanner.filter.AbstractFilter;
import scanner.filter.ComboField;
import scanner.filter.ComboValue;
import scanner.filter.SimpleFilter;

class ValueSetRule extends ValidationBase {

    /**
     * Grows with every collectValues call and is never cleared.
     */
    private Set<String> values = new HashSet<String>();

    ValueSetRule() {
    }

    @Override
    void collectValues(AbstractFilter filter, List<String> collected) {
        super.collectValues(filter, collected);
        // Records whatever the list holds after the base class has filled it.
        values.addAll(collected);
    }

    /**
     * Returns false for an empty list.
     */
    boolean containsAny(List<String> list) {
        for (String code : list) {
            if (values.contains(code)) {
                return true;
            }
        }
        return false;
    }

    void applyValues(AdvancedFilter AdvancedFilter, List<String> added) {
        if (!containsAny(added)) {
            return;
        }
        for (Map.Entry<AbstractFilter, List<String>> e : getEntries().entrySet()) {
            // Entries with no codes or several codes are left alone.
            if (e.getValue().size() != 1) {
                continue;
            }
            String code = e.getValue().get(0);
            // Codes that were just added are not rewritten.
            if (added.contains(code)) {
                continue;
            }
            String full = AdvancedFilter.getValue(code);
            if (Log.isEmpty(full)) {
                continue;
            }
            // applies only if another code of the set resolves to the same value
            boolean apply = false;
            for (String code2 : values) {
                if (code2.equals(code)) {
                    continue;
                }
                if (full.equals(AdvancedFilter.getValue(code2))) {
                    apply = true;
                    break;
                }
            }
            if (!apply) {
                continue;
            }
            AbstractFilter filter = e.getKey();
            // Only simple filters with combo fields are rewritten; other filter types are left as
            // they are.
            if (filter instanceof SimpleFilter) {
                AbstractField field = ((SimpleFilter) filter).getField();
                if (field instanceof ComboField) {
                    for (ComboValue val : ((ComboField) field).getValues()) {
                        if (!full.equals(val.getCode())) {
                            AdvancedFilter.setValue(code, val.getCode());
                        }
                    }
                }
            }
        }
    }

}
