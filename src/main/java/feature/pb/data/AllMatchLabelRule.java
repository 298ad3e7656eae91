/*
 * Overrides the fallback rule so that the set label is returned only when the filter matches none
 * of the entries' values.
 */
package feature.pb.data;

import java.util.List;
import java.util.Map;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;

/**
 * Applies when the filter matches the values of no entry.
 */
class AllMatchLabelRule extends FallbackLabelRule {

    @Override
    String resolveLabel(AdvancedFilter filter) {
        boolean all = true;
        for (Map.Entry<AbstractFilter, List<String>> e : getEntries().entrySet()) {
            if (filter.matches(e.getValue())) {
                all = false;
            }
            if (!all) {
                break;
            }
        }
        // With no entries the loop never runs, so the label is returned, even if it was never set.
        return all ? label : null;
    }

}
