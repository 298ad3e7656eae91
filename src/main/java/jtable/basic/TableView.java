package jtable.basic;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;

import javax.swing.table.TableColumnModel;

import jtable.overline.OverlineDataType;

/**
 * A table that shows overline components over its rows, as the overline managers see it.
 *
 * @param <R> the row type
 */
public interface TableView<R> {
    BranchFlags<R> getRowModel();

    TableColumnModel getColumnModel();

    int getRowHeight();

    /** @return the bounds of the view row, all columns wide */
    Rectangle rowRect(int row);

    void resizeAndRepaint();

    Component add(Component component);

    void remove(Component component);

    Component getComponent(int index);

    int getComponentCount();

    void addComponentListener(ComponentListener listener);

    void removeComponentListener(ComponentListener listener);

    /** Lays the overlines of the type out again. */
    default void updateOverlines(OverlineDataType type) {
        resizeAndRepaint();
    }
}
