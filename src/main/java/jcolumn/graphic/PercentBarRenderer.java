package jcolumn.graphic;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a value of the unit interval as a bar filling that share of the cell.
 */
public class PercentBarRenderer extends JComponent implements TableCellRenderer {

    public static final PercentBarRenderer RENDERER = new PercentBarRenderer();

    private static final int PAD = 2;

    private double value = Double.MAX_VALUE;

    /** The share to fill, from 0 to 1; Double.MAX_VALUE draws no bar. */
    public void value(double value) {
        this.value = value;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object cell, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        value = cell instanceof Number ? ((Number) cell).doubleValue() : Double.MAX_VALUE;
        return this;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        if (value == Double.MAX_VALUE || Double.isNaN(value)) {
            return;
        }
        double share = Math.max(0d, Math.min(1d, value));
        g.setColor(getForeground());
        g.fillRect(PAD, PAD, (int) Math.round(share * (getWidth() - 2 * PAD)), getHeight() - 2 * PAD);
    }
}
