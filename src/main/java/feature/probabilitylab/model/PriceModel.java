package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionFilter;

import jutils.Log;

/**
 * The lab's pricing: it counts the held positions that its filter lets through, and works its
 * prices out again when the filter changes.
 */
public abstract class PriceModel {
    private PositionFilter filter = SelectedPositionsFilter.NONE;
    private boolean active = true;

    public PositionFilter getFilter() {
        return filter;
    }

    /** Takes the filter of the positions to count; a changed one has the model calculate again. */
    public void update(PositionFilter filter) {
        if (Log.areEqual(this.filter, filter)) {
            return;
        }
        this.filter = filter;
        if (active) {
            calculate();
        }
    }

    public boolean isActive() {
        return active;
    }

    /** A model made active again works its prices out anew; an inactive one keeps its last ones. */
    public void setActive(boolean active) {
        this.active = active;
        if (active) {
            calculate();
        }
    }

    public abstract void calculate();
}
