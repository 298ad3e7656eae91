package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * A table model that fills the renderer component of its cells.
 */
public interface RenderModel {
    void renderCell(JTable table, Component c, int row, int column, boolean isSelected, boolean hasFocus);
}
