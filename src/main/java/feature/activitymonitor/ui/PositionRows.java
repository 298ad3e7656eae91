package feature.activitymonitor.ui;

import java.util.Collection;

import jclient.Position;
import jclient.Row;
import jtable.basic.RowCollection;
import jtable.row.GroupKey;

/**
 * The rows of the activity monitor's portfolio in display order: a group row is followed by its
 * rows. Rows are found by the identity they are kept under.
 */
public interface PositionRows extends RowCollection<Position> {

    /** @return the row kept under the identity, or null */
    Position find(String identity);

    /** @return the ungrouped rows at the root whose grouping puts them in the group with the key */
    Collection<Position> findGrouped(GroupKey key);

    /** Puts the row under the group at the index among its rows. */
    void addToGroup(Row group, Position row, int index);

    /** Shows or hides the rows of the group. */
    void showGroup(Row group, boolean show);

    /**
     * Appends the row unless the list holds it.
     *
     * @return the row's parent, whose totals follow the row, or null at the root
     */
    Position put(Position row);

    /** @return the first row, or null */
    Position first();
}
