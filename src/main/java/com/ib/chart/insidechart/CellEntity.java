package com.ib.chart.insidechart;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jcolumn.TickerColumn;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.renderer.category.CategoryItemRendererState;
import org.jfree.data.category.CategoryDataset;
import org.jfree.ui.RectangleEdge;

/**
 * The bar of one table row in the inside chart, drawn beside the row: it runs from zero (or the
 * nearer end of the axis) to the row's value. Its area is where it was last painted, so a press
 * on the chart finds the bar under it.
 */
public class CellEntity extends ChartEntity {
    public static final Color BODY_COLOR_FROM = new Color(40, 90, 160);
    public static final Color BODY_COLOR_TO = new Color(110, 170, 240);
    public static final Color HIGHLIGHT_COLOR_FROM = new Color(160, 120, 20);
    public static final Color HIGHLIGHT_COLOR_TO = new Color(240, 200, 60);
    /** Frozen rows are drawn in grey: their values are not live. */
    private static final Color FROZEN_COLOR = Color.GRAY;
    /** Width of the mark at a bar end that was cut to the axis range. */
    private static final int CUT_MARK = 3;

    private final InsideChartPlot plot;
    private final CategoryDataset dataset;
    private final ValueAxis rangeAxis;
    private final TickerColumn column;
    private final int row;
    private final int col;

    /**
     * @param factory the icon that shows the bars in the chart's header; its colours are this
     *            class's body and highlight colours
     * @param row the dataset row (series) of the bar
     * @param col the dataset column of the bar, which is the table row it stands for
     */
    public CellEntity(InsideChartPlot plot, CategoryDataset dataset, ValueAxis rangeAxis, TickerColumn column,
            CellEntityFactory factory, int row, int col) {
        super(new Rectangle());
        this.plot = plot;
        this.dataset = dataset;
        this.rangeAxis = rangeAxis;
        this.column = column;
        this.row = row;
        this.col = col;
    }

    /** @return the popup line of this bar: its column, under the column's metric name */
    public MetricEntry getEntry() {
        return new RowEntityFactory(plot).createEntry(column, rangeAxis);
    }

    /**
     * Paints the bar at the height of its table row, as thick as the renderer's bar width. Rows
     * selected in the table get the highlight colours. A row without a value paints nothing and
     * leaves the entity without an area.
     */
    public void paintEntity(Graphics2D g2, InsideBarEntityRenderer renderer, CategoryItemRendererState state,
            Rectangle2D dataArea) {
        Number value = dataset.getValue(row, col);
        if (value == null) {
            setArea(new Rectangle());
            return;
        }
        JTable table = plot.getTable();
        Rectangle cell = table.getCellRect(col, 0, false);
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        Point view = scrollPane.getViewport().getViewPosition();
        double thickness = state.getBarWidth();
        double y = cell.y - view.y + dataArea.getY() + (cell.height - thickness) / 2;

        RectangleEdge edge = plot.getRangeAxisEdge();
        double base = Math.max(rangeAxis.getLowerBound(), Math.min(0.0, rangeAxis.getUpperBound()));
        double x0 = rangeAxis.valueToJava2D(base, dataArea, edge);
        double x1 = rangeAxis.valueToJava2D(value.doubleValue(), dataArea, edge);
        Rectangle2D bar = new Rectangle2D.Double(Math.min(x0, x1), y, Math.max(1.0, Math.abs(x1 - x0)), thickness);

        BarItem item = (BarItem) dataset.getColumnKey(col);
        if (item.isFrozen()) {
            g2.setPaint(FROZEN_COLOR);
        } else {
            boolean highlighted = table.isRowSelected(col);
            g2.setPaint(new GradientPaint((float) bar.getMinX(), (float) y,
                    highlighted ? HIGHLIGHT_COLOR_FROM : BODY_COLOR_FROM,
                    (float) bar.getMaxX(), (float) y,
                    highlighted ? HIGHLIGHT_COLOR_TO : BODY_COLOR_TO));
        }
        g2.fill(bar);
        // A cut end gets a white mark, so a bar at the edge of the axis is not read as the value.
        g2.setPaint(Color.WHITE);
        if (item.isAboveMax()) {
            g2.fill(new Rectangle2D.Double(Math.max(x0, x1) - CUT_MARK, y, CUT_MARK, thickness));
        }
        if (item.isBelowMin()) {
            g2.fill(new Rectangle2D.Double(Math.min(x0, x1), y, CUT_MARK, thickness));
        }
        setArea(bar);
        setToolTipText(item.toString());
    }
}
