/*
 * Holds one ValidateDisabled rule: the target filter, a pattern parsed from the config item's
 * text, and the full filter list. ValidationRegistry reads the filter through filterOf and calls
 * matches to decide whether that filter is disabled.
 */
package feature.pb.data;

import feature.pattern.PatternList;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

class DisabledValidation extends ValidationBase {
    private final PatternList pattern;
    private final AbstractFilter filter;
    private final FilterList filters;

    public DisabledValidation(AbstractFilter filter, PatternList pattern, FilterList filters) {
        this.pattern = pattern;
        this.filters = filters;
        this.filter = filter;
    }

    public boolean matches(AdvancedFilter root) {
        String[] results = this.pattern.matchAll(new FilterValueResolver(this, root));
        // A null result counts as no match, and only the first entry of the results is compared.
        return results != null && Log.TRUE_STRING.equals(results[0]);
    }

    static AbstractFilter filterOf(DisabledValidation validation) {
        return validation.filter;
    }

    static FilterList filterListOf(DisabledValidation validation) {
        return validation.filters;
    }
}
