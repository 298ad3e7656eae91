package com.ib.chart.insidechart;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Redraws the chart when the selected scanner row changes, so that the selected row is highlighted.
 */
class SelectionRefreshListener implements ListSelectionListener {

    private final InsideChartPanel panel;

    SelectionRefreshListener(InsideChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        panel.refresh();
    }
}
