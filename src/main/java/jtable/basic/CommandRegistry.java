package jtable.basic;

import java.awt.Component;

import jtable.rowitem.RowItem;
import jtable.rowitem.RowItemTable;

/**
 * A column that renders the cells of a RowItemTable knowing the cell's focus handler.
 */
public interface CommandRegistry {
    void renderCell(RowItemTable table, RowItem item, Component c, boolean isSelected, boolean hasFocus, FocusHandler focusHandler);
}
