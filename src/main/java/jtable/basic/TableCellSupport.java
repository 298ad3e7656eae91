package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A table model that prepares the components of its cells and gives its header tooltips itself.
 */
public interface TableCellSupport {
    void prepareRenderer(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus);

    String getHeaderToolTip(JTable table, int column, MouseEvent event);
}
