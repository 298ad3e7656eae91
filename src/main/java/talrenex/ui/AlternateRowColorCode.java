package talrenex.ui;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The background of an execution row: NORMAL rows take the table's background, ALTERNATE rows
 * (every other group) a slightly darker one.
 */
public enum AlternateRowColorCode {
    NORMAL,
    ALTERNATE;

    /** The row's background on a table whose background is the given colour. */
    public Color getBackground(Color tableBackground) {
        final Color base = tableBackground != null ? tableBackground : UIManager.getColor("Table.background");
        if (this == NORMAL || base == null) {
            return base;
        }
        return new Color(Math.max(0, base.getRed() - 12), Math.max(0, base.getGreen() - 12), Math.max(0, base.getBlue() - 12));
    }
}
