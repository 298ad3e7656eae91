package jcolumn.graphic;

import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Draws a range of the unit interval as a shaded cylinder lying across the cell.
 */
public class CylinderRenderer extends JComponent implements TableCellRenderer {

    public static final CylinderRenderer RENDERER = new CylinderRenderer();

    private static final int PAD = 2;

    private PriceRange range;

    /** The range to draw; null draws an empty cell. */
    public void data(PriceRange range) {
        this.range = range;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        range = value instanceof PriceRange ? (PriceRange) value : null;
        return this;
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        if (range == null) {
            return;
        }
        double from = Math.min(range.getLow(), range.getHigh());
        double to = Math.max(range.getLow(), range.getHigh());
        int width = getWidth() - 2 * PAD;
        int x1 = PAD + (int) Math.round(Math.max(0, Math.min(1, from)) * width);
        int x2 = PAD + (int) Math.round(Math.max(0, Math.min(1, to)) * width);
        int h = getHeight() - 2 * PAD;
        Graphics2D g2 = (Graphics2D) g.create();
        Color base = getForeground() == null ? Color.GRAY : getForeground();
        g2.setPaint(new GradientPaint(0, PAD, base.brighter(), 0, PAD + h / 2f, base.darker(), true));
        g2.fillRoundRect(x1, PAD, Math.max(1, x2 - x1), h, h / 2, h);
        g2.dispose();
    }
}
