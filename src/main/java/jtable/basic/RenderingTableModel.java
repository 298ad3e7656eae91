package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table model that prepares the renderer component of its cells.
 */
public interface RenderingTableModel {
    void prepareRenderer(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus);
}
