package com.ib.chart.insidechart;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Redraws the chart rows when the scanner table scrolls, so they stay beside the table rows.
 */
class ViewportScrollListener implements ChangeListener {

    private final InsideChartPanel panel;

    ViewportScrollListener(InsideChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        panel.refresh();
    }
}
