package feature.pb.data;

import java.util.List;
import java.util.Map;

import jutils.Log;

import scanner.AdvancedFilter;
import scanner.filter.AbstractFilter;

import trader.common.tag.TagType;

/**
 * Resolves a label for the first entry whose values the filter does not match:
 * the set label, or else a text naming the entry's filter.
 */
class FallbackLabelRule extends ValidationBase {

    String label;

    FallbackLabelRule() {
    }

    void setLabel(String label) {
        this.label = label;
    }

    /**
     * Entries are checked in the order getEntries returns them. The result is null when the filter
     * matches every entry, and also when there are none.
     */
    String resolveLabel(AdvancedFilter filter) {
        for (Map.Entry<AbstractFilter, List<String>> e : getEntries().entrySet()) {
            boolean all = filter.matches(e.getValue());
            if (!all) {
                // A non-empty set label wins over the text built from the entry's filter.
                String type = Log.isNotEmpty(label)
                        ? label : TagType.FILTER_NAME.format(new String[]{e.getKey().getText(false)});
                return type;
            }
        }
        return null;
    }

}
