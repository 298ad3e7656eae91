package com.ib.chart.insidechart;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.Position;

import jtable.basic.BranchFlags;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.StandardEntityCollection;

/**
 * The panel that shows the inside chart beside the scanner table: one bar per table row, drawn at
 * the height of that row. A press on the chart shows the popup of the row under it and is passed
 * on to the table; the mouse wheel scrolls the table.
 */
public class InsideChartView extends ChartPanel {

    public InsideChartView(JTable table) {
        super(createChart(table), false, false, false, false, false);
        setBackground(Color.BLACK);
        setMouseZoomable(false);
        addMouseListener(new ChartMouseForwarder(this, getChart()));
        addMouseWheelListener(new ScrollWheelForwarder(this));
    }

    private static JFreeChart createChart(JTable table) {
        InsideChartPlot plot = new InsideChartPlot(table);
        plot.setRenderer(new InsideBarEntityRenderer());
        JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
        chart.setBackgroundPaint(Color.BLACK);
        return chart;
    }

    /**
     * @return the index of the table row drawn at the event's height, -1 when the event lies
     *         outside the chart's data area or below the last row
     */
    static int hitTest(InsideChartView view, MouseEvent event) {
        ChartRenderingInfo info = view.getChartRenderingInfo();
        Rectangle2D dataArea = info.getPlotInfo().getDataArea();
        Point2D p = view.translateScreenToJava2D(event.getPoint());
        if (!dataArea.contains(p)) {
            return -1;
        }
        JTable table = ((InsideChartPlot) view.getChart().getPlot()).getTable();
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, table);
        Point viewPosition = scrollPane.getViewport().getViewPosition();
        // The rows are drawn at their table height less the scroll position, from the top of the
        // data area.
        int y = (int) (p.getY() - dataArea.getY()) + viewPosition.y;
        return table.rowAtPoint(new Point(0, y));
    }

    /**
     * Shows the popup of the row pressed: one line for the bar's column and one for each marker
     * column that has a value in the row. A press beside the rows does nothing.
     */
    static void handlePress(InsideChartView view, int row, MouseEvent event) {
        InsideChartPlot plot = (InsideChartPlot) view.getChart().getPlot();
        StandardEntityCollection bars = plot.getEntities();
        if (row < 0 || bars == null || row >= bars.getEntityCount()) {
            return;
        }
        List<MetricEntry> entries = new ArrayList<>();
        entries.add(((CellEntity) bars.getEntity(row)).getEntry());
        for (StandardEntityCollection markers : plot.getEntityCollections()) {
            ChartEntity marker = markers.getEntity(row);
            if (((RowEntity) marker).hasValue()) {
                entries.add(((RowEntity) marker).getEntry());
            }
        }
        Object position = ((BranchFlags) plot.getTable().getModel()).getRows().get(row);
        plot.onMouse(event, (Position) position, row, entries);
    }
}
