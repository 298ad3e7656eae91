/*
 * Compares a current template with its saved copy and records three flags. They say whether the
 * ids differ, whether the filters differ by sameAs, and whether the template names differ.
 * hasChanges and hasFilterChange combine the flags for callers, and with getFlags() null an id
 * change also counts as a filter change.
 */
package feature.pb.data;

import jutils.Log;

import scanner.AdvancedFilter;

public class TemplateChangeSet {
    private final boolean filterChanged;
    private final boolean detailsChanged;
    private final boolean codeChanged;

    public boolean hasFilterChange() {
        if (BacktestingToolTemplate.getFlags() != null) {
            return this.filterChanged;
        }
        // Example: the same rules under a different id still report a filter change.
        return this.filterChanged || this.codeChanged;
    }

    public boolean hasDetailsChange() {
        return this.detailsChanged;
    }

    /** The filters, that is the rules, differ. */
    public boolean isRulesChanged() {
        return this.filterChanged;
    }

    /** The code differs: the saved template was replaced by another one. */
    public boolean isReplaced() {
        return this.codeChanged;
    }

    /** The details differ: the same template was modified. */
    public boolean isModified() {
        return this.detailsChanged;
    }

    public boolean hasChanges() {
        if (BacktestingToolTemplate.getFlags() != null) {
            return hasFilterChange();
        }
        return hasFilterChange() || hasDetailsChange();
    }

    public TemplateChangeSet(BacktestingToolTemplate current, BacktestingToolTemplate saved) {
        int[] flags = BacktestingToolTemplate.getFlags();
        // With getFlags() null, a missing current or saved template marks every kind of change, so
        // a template with no saved copy always reports changes.
        if (flags == null && (current == null || saved == null)) {
            this.codeChanged = true;
            this.filterChanged = true;
            this.detailsChanged = true;
            return;
        }
        boolean codeEqual = Log.areEqual((Object) current.getId(), (Object) saved.getId());
        this.codeChanged = flags == null ? !codeEqual : codeEqual;
        boolean filtersEqual = areFiltersEqual(current, saved);
        this.filterChanged = flags == null ? !filtersEqual : filtersEqual;
        boolean detailsEqual = Log.areEqual(current.getTemplateName(), saved.getTemplateName());
        this.detailsChanged = flags == null ? !detailsEqual : detailsEqual;
    }

    private boolean areFiltersEqual(BacktestingToolTemplate current, BacktestingToolTemplate saved) {
        int[] flags = BacktestingToolTemplate.getFlags();
        if (flags == null && (current == null || saved == null)) {
            return false;
        }
        AdvancedFilter currentFilter = current.getFilter();
        AdvancedFilter savedFilter = saved.getFilter();
        // With getFlags() null, a null current filter counts as different, while a null saved
        // filter is handed to sameAs as is.
        if (flags == null && currentFilter == null) {
            return false;
        }
        return currentFilter.sameAs((Object) savedFilter);
    }
}
