package jtable.row;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import feature.activitymonitor.ui.PositionRows;

import jclient.Position;
import jclient.Row;
import jclient.RowBase;
import jclient.page.grouping.GroupingHost;
import jclient.page.grouping.RowGrouping;

import jtable.basic.ListRowStore;

/**
 * Rows some of which are toggled on; a run of toggled rows is drawn joined, without a line
 * between them. A group row is followed by its rows.
 */
public class ToggleRowList extends ListRowStore<Position> implements PositionRows {
    private final Set<Object> toggled = Collections.newSetFromMap(new IdentityHashMap<>());

    public void setToggled(Object row, boolean on) {
        if (on) {
            toggled.add(row);
        } else {
            toggled.remove(row);
        }
    }

    public boolean isToggled(Object row) {
        return toggled.contains(row);
    }

    /** @return true if the row after this one is toggled */
    public boolean isNextToggled(Object row) {
        int index = indexOf(row);
        return index >= 0 && index + 1 < size() && toggled.contains(get(index + 1));
    }

    /** @return the first row, or null */
    @Override
    public Position first() {
        return size() == 0 ? null : get(0);
    }

    public void clearToggles() {
        toggled.clear();
    }

    @Override
    public Position find(String identity) {
        if (identity == null) {
            return null;
        }
        for (Position row : this) {
            if (row instanceof Row && identity.equals(((Row) row).getIdentity())) {
                return row;
            }
        }
        return null;
    }

    /** The grouping is the one of the table that each row was made for. */
    @Override
    public Collection<Position> findGrouped(GroupKey key) {
        List<Position> found = new ArrayList<Position>();
        for (Position row : this) {
            if (row.getParent() != null || row.isParent() || !(row instanceof RowBase)
                    || !(((RowBase) row).getModel() instanceof GroupingHost)) {
                continue;
            }
            GroupingHost host = (GroupingHost) ((RowBase) row).getModel();
            RowGrouping grouping = host.getGrouping();
            if (grouping != null && key.equals(grouping.getGroupKey(host, row.getInstrument(), row.getAccountSpec()))) {
                found.add(row);
            }
        }
        return found;
    }

    @Override
    public void addToGroup(Row group, Position row, int index) {
        boolean on = isToggled(row);
        remove(row);
        group.addChild(index, row);
        int at = indexOf(group) + 1 + group.getChildren().indexOf(row);
        add(Math.min(at, size()), row);
        setToggled(row, on);
    }

    @Override
    public void showGroup(Row group, boolean show) {
        for (Position child : group.getChildren()) {
            child.setHidden(!show);
        }
    }

    @Override
    public Position put(Position row) {
        if (!contains(row)) {
            add(row);
        }
        return row.getParent();
    }

    /** Removes the row with its rows, and takes it out of its group. */
    @Override
    public boolean remove(Object row) {
        if (!super.remove(row)) {
            return false;
        }
        toggled.remove(row);
        if (row instanceof Position) {
            Position position = (Position) row;
            for (Position child : new ArrayList<Position>(position.getChildren())) {
                remove(child);
            }
            if (position.getParent() != null) {
                position.getParent().removeChild(position);
            }
        }
        return true;
    }

    @Override
    public void clear() {
        super.clear();
        toggled.clear();
    }
}
