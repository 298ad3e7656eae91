package jtable.basic.ui3d;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;

import jtable.basic.TextRenderer;

/**
 * A text cell drawn raised, or lowered while its row is selected.
 */
public class Renderer3D extends TextRenderer {
    private static final long serialVersionUID = 1L;

    private static final Border RAISED = BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED, Color.WHITE, Color.GRAY);
    private static final Border LOWERED = BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED, Color.WHITE, Color.GRAY);

    private boolean selected;

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        selected(isSelected);
        return this;
    }

    /** Draws the cell lowered when selected, raised when not. */
    public void selected(boolean isSelected) {
        selected = isSelected;
        setBorder(isSelected ? LOWERED : RAISED);
    }

    public boolean isSelected() {
        return selected;
    }
}
