package jtable.basic;

import javax.swing.event.TableModelEvent;

/**
 * The event of a {@link BranchFlags} table whose whole data changed.
 */
class DataChangedEvent extends TableModelEvent {
    private static final long serialVersionUID = 1L;

    DataChangedEvent(BranchFlags<?> table) {
        super(table);
    }
}
