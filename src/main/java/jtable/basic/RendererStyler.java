package jtable.basic;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Styles a cell renderer like its table.
 */
public final class RendererStyler {
    private RendererStyler() {
    }

    public static void apply(JTable table, Component renderer) {
        ButtonCellRenderer.apply(table, renderer);
    }
}
