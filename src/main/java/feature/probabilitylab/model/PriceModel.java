package feature.probabilitylab.model;

import feature.probabilitylab.ProbabilityLabRow;
import feature.probabilitylab.positions.PositionFilter;
import feature.spreadscanner.SpreadInfo;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * The lab's pricing: it counts the held positions that its filter lets through, and works its
 * prices out again when the filter or the spreads of the lab's table change. It keeps the table's
 * selected row.
 */
public abstract class PriceModel {
    private PositionFilter filter = SelectedPositionsFilter.NONE;
    private boolean active = true;
    private List<SpreadInfo> spreads = new ArrayList<SpreadInfo>();
    private ProbabilityLabRow selectedRow;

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

    /** The row selected in the lab's table; null while none is. */
    public ProbabilityLabRow getSelectedRow() {
        return selectedRow;
    }

    public void setSelectedRow(ProbabilityLabRow selectedRow) {
        this.selectedRow = selectedRow;
    }

    /** The active spreads of the lab's table, in row order. */
    public List<SpreadInfo> getSpreads() {
        return new ArrayList<SpreadInfo>(spreads);
    }

    /** Takes the table's active spreads; an active model works its prices out again. */
    public void setSpreads(List<SpreadInfo> spreads) {
        this.spreads = new ArrayList<SpreadInfo>(spreads);
        if (active) {
            calculate();
        }
    }
}
