package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Styles a cell component like its table.
 */
public final class TableStyles {
    private TableStyles() {
    }

    public static void apply(JTable table, Component c) {
        ButtonCellRenderer.apply(table, c);
    }
}
