package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Hears the property changes of the columns of a {@link MouseHandler} table.
 */
class PropertyHandler implements PropertyChangeListener {
    private final MouseHandler<?> table;

    PropertyHandler(MouseHandler<?> table) {
        this.table = table;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        MouseHandler.dispatchColumnPropertyChange(table, e);
    }
}
