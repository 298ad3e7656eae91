package feature.pb.data;

import jutils.Log;

import scanner.AdvancedFilter;

/**
 * Compares a template with an edited one: they differ when the name, the rules (filter) or the
 * model differ.
 */
public class TemplateDiff {
    private final BacktestingToolTemplate original;
    private final BacktestingToolTemplate edited;

    public TemplateDiff(BacktestingToolTemplate original, BacktestingToolTemplate edited) {
        this.original = original;
        this.edited = edited;
    }

    public boolean isDifferent() {
        if (original == null || edited == null) {
            return original != edited;
        }
        return !Log.areEqual(original.getTemplateName(), edited.getTemplateName())
                || !AdvancedFilter.areEqual(original.getAdvancedFilter(), edited.getAdvancedFilter())
                || original.getModel() != edited.getModel();
    }
}
