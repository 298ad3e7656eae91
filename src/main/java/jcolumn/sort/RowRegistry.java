package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import jclient.Position;
import jclient.PositionModel;

import jtable.basic.ActiveTable;
import jtable.basic.RowCollection;

/**
 * Sorts the rows of a page's position model with the page's sort model, and tracks the rows it
 * shows. The sorter is made by createSorter; the base keeps rows in place when they tie.
 */
public class RowRegistry extends SortModel {

    private final PositionModel model;
    private final ActiveTable table;
    private final List<TrackedRow> tracked = new ArrayList<TrackedRow>();
    private final RowListener listener = new RowRegistryListener(this);
    private BaseRowSorter sorter;
    private boolean enabled = true;

    public RowRegistry(PositionModel model, ActiveTable table) {
        this.model = model;
        this.table = table;
    }

    static Collection<TrackedRow> trackedRows(RowRegistry registry) {
        return registry.tracked;
    }

    protected BaseRowSorter createSorter() {
        return new IdentityRowSorter(model);
    }

    public BaseRowSorter getSorter() {
        if (sorter == null) {
            sorter = createSorter();
        }
        return sorter;
    }

    public SortModel getSortModel() {
        return this;
    }

    public PositionModel getModel() {
        return model;
    }

    public ActiveTable getTable() {
        return table;
    }

    public RowListener getListener() {
        return listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Starts tracking a row. */
    public TrackedRow track(Object row) {
        TrackedRow trackedRow = new TrackedRow(row);
        tracked.add(trackedRow);
        return trackedRow;
    }

    /** Sorts the model's rows by the sort column and hands them back to the model. */
    public void apply() {
        if (!enabled) {
            return;
        }
        RowCollection<Position> rows = model.getRows();
        Comparator comparator = getComparator();
        RowCollection sorted = comparator == null ? getSorter().restoreOrder(rows)
                : getSorter().sort(rows, getColumn(), comparator, null);
        if (sorted == null) {
            return;
        }
        List<?> list = sorted.asList();
        model.restoreRows(list.toArray(new Position[list.size()]));
        if (comparator != null) {
            getSorter().saveOrder(model.getRows());
        }
        model.fireEntriesChanged();
    }

    /** Sorts the rows of the layout's model with the grouping given. */
    public void sort(Object layoutModel, GroupByType grouping) {
        setPrimaryKey(grouping);
        apply();
    }

    /** Sorts again with the saved settings, after rows were added or removed. */
    public void resort() {
        apply();
    }
}
