/*
 * Matches its pattern against a filter's values, resolving each pattern parameter through a
 * PatternValueResolver backed by this rule's filter list. The set value is returned only when the
 * first match result is Log.ANY.
 */
package feature.pb.data;

import feature.pattern.PatternList;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.FilterList;

class PatternValueRule extends ValidationBase {

    private final PatternList pattern;
    private String value;
    private final FilterList filters;

    public PatternValueRule(PatternList pattern, FilterList filters) {
        this.pattern = pattern;
        this.filters = filters;
    }

    void setValue(String value) {
        this.value = value;
    }

    String resolve(AdvancedFilter filter) {
        final String[] ss = pattern.matchAll(new PatternValueResolver(this, filter));
        if (ss != null) {
            // A null match result, or a first element other than Log.ANY, gives null instead of
            // the value.
            if (!Log.ANY.equals(ss[0])) {
                return null;
            }
            return value;
        }
        return null;
    }

    /**
     * Static access to the filter list, used by PatternValueResolver to find the filter for a
     * parameter name.
     */
    static FilterList getFilters(PatternValueRule rule) {
        return rule.filters;
    }

}
