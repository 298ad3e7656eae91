/*
 * Passes mouse-wheel events from the chart view to the JScrollPane holding the enclosing
 * InsideChartPanel's table, so scrolling over the chart scrolls the table.
 */
package com.ib.chart.insidechart;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

class ScrollWheelForwarder implements MouseWheelListener {
    final InsideChartView chart;

    ScrollWheelForwarder(InsideChartView insideChartView) {
        this.chart = insideChartView;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent mouseWheelEvent) {
        InsideChartPanel insideChartPanel = (InsideChartPanel) SwingUtilities.getAncestorOfClass(InsideChartPanel.class, this.chart);
        int[] flags = InsideChartPlot.isFlagsAvailable();
        // Requires the view to sit inside an InsideChartPanel whose table is inside a JScrollPane;
        // otherwise a lookup returns null and this line throws.
        for (MouseWheelListener mouseWheelListener : ((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, insideChartPanel.getTable())).getMouseWheelListeners()) {
            mouseWheelListener.mouseWheelMoved(mouseWheelEvent);
            if (flags != null) {
                return;
            }
        }
    }
}
