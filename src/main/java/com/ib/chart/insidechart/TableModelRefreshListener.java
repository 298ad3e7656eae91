package com.ib.chart.insidechart;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Redraws the chart when the rows of the scanner table change.
 */
class TableModelRefreshListener implements TableModelListener {

    private final InsideChartPanel panel;

    TableModelRefreshListener(InsideChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        panel.refresh();
    }
}
