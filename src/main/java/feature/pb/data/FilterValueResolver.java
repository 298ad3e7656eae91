package feature.pb.data;

import feature.pattern.ValueResolver;

import java.util.List;

import scanner.AdvancedFilter;
import scanner.ScanParameterResponse;
import scanner.filter.AbstractFilter;

/**
 * Resolves a pattern parameter to the value of the first filter name
 * of the owner's filter with that parameter name.
 */
class FilterValueResolver implements ValueResolver {
    
    final AdvancedFilter filter;
    final DisabledValidation owner;

    FilterValueResolver(DisabledValidation owner, AdvancedFilter filter) {
        this.owner = owner;
        this.filter = filter;
    }

    @Override
    public String resolveValue(String paramName) {
        // The parameter name looks up a filter in the owner's filter list. An unknown name, or a
        // filter with no filter names, resolves to null.
        AbstractFilter f = DisabledValidation.filterListOf(owner).getFilter(paramName);
        if (f != null) {
            // Only the first filter name is read; any further names are ignored.
            List<String> fns = f.getFilterNames((ScanParameterResponse) null);
            if (!fns.isEmpty()) {
                return filter.getValue(fns.get(0));
            }
        }
        return null;
    }

}
