package jtable.basic;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * A table model event that only refreshes live content; tables do not treat it as a change of
 * their data.
 */
public class ActiveEvent extends TableModelEvent {
    private static final long serialVersionUID = 1L;

    public ActiveEvent(TableModel source, int firstRow, int lastRow) {
        super(source, firstRow, lastRow);
    }
}
