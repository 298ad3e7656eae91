package feature.probabilitylab.model;

import feature.probabilitylab.positions.PositionFilter;

import jutils.Log;

/**
 * The lab's pricing: it counts the held positions that its filter lets through, and works its
 * prices out again when the filter changes.
 */
public abstract class PriceModel {
    private PositionFilter filter = SelectedPositionsFilter.NONE;

    public PositionFilter getFilter() {
        return filter;
    }

    /** Takes the filter of the positions to count; a changed one has the model calculate again. */
    public void update(PositionFilter filter) {
        if (Log.areEqual(this.filter, filter)) {
            return;
        }
        this.filter = filter;
        calculate();
    }

    public abstract void calculate();
}
